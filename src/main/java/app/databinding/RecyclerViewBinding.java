/*
 * Binds a LinearLayout that holds a RecyclerView and watches one LiveData slot. invalidateAll or a
 * LiveData change sets a dirty bit. executeBindings then drops the LiveData registration, passes
 * false for the container to ViewUtils.setVisible and passes null items to ViewUtils.setListItems.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ViewUtils;

import instagram.video.downloader.story.saver.R;

public class RecyclerViewBinding extends RecyclerBinding2 {
    /**
     * Bit 1 is set by a LiveData change and bit 4 by invalidateAll. executeBindings reacts to any
     * of the low three bits.
     */
    public long dirtyFlags;
    public final LinearLayout containerLayout;

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Example: after construction flags is 4, and 4 & 7 = 4, so both blocks run. When flags is
        // 0, neither block runs.
        if ((flags & 7) != 0) {
            // Passing null clears any LiveData observed in local field 0.
            updateLiveDataRegistration(0, null);
        }
        if ((flags & 7) != 0) {
            ViewUtils.setVisible(containerLayout, false);
            ViewUtils.setListItems(recyclerView, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the binding dirty; any other id returns false and is ignored.
     */
    private boolean onChangeLiveData(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    public RecyclerViewBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots and no id table: the LinearLayout goes to 0 and the RecyclerView to 1, both
        // found by their binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private RecyclerViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field, which matches the single LiveData slot 0 that onFieldChange handles.
        super(bindingComponent, view, 1, (RecyclerView) bindings[1]);

        // Every bit stays set until invalidateAll narrows the value to 4.
        this.dirtyFlags = -1;

        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.recyclerView.setTag(null);

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }
}
