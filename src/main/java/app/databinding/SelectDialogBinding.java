/*
 * Binds a selection dialog with a title, a RecyclerView and a confirm text. The public constructor
 * finds the three views by id. The private one passes them to RecyclerTextBinding, clears the tag
 * on the LinearLayout in slot 0 and registers the binding on the root view. No data is bound, so
 * dirtyFlags only tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

public class SelectDialogBinding extends RecyclerTextBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rvSelect, 2);
        sViewsWithIds.put(R.id.tvConfirm, 3);
    }

    public SelectDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the LinearLayout at 0 and the ids at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private SelectDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent's order is list, confirm, title, so slots 2, 3 and 1 are passed in that
        // order.
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        super.requestRebind();
        return;
    }


    @Override
    public boolean onFieldChange(int observableFieldId, Object obj, int fieldId) {
        return false;
    }
}
