/*
 * Binds a help screen layout with a top bar, a back icon, a title and a question list, and has no
 * variables or observed fields. The static id table puts those four views at slots one to four of
 * the array that mapBindings fills. Slot zero is the root ConstraintLayout. The private
 * constructor passes the four views to the parent in the parent's own argument order. The dirty
 * flag only records whether a rebind is due, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public class HelpScreenBinding extends ListHeaderBinding {

    /**
     * Maps each layout view id to its slot in the bindings array; the count of 5 given to
     * mapBindings must stay one above the highest slot, 4, because slot 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending until the first executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvQuestion, 4);
    }

    public HelpScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HelpScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RtlCompatImageView) bindings[2],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[4],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets a later lookup on the root view find
        // this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change notice is declined and never triggers a rebind.
        switch (fieldId) {
            default:
                return false;
        }
    }
}
