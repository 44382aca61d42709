/*
 * Fills ItemSubscriptBinding's fields from an inflated layout: three child views are found by ID,
 * the root layout is passed as clRoot, and the root view is tagged with this binding. The dirty
 * flag only drives hasPendingBindings(), since executeBindings() updates no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class ItemSubscriptBindingImpl extends ItemSubscriptBinding {

    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.ivImg, 1);
        VIEW_INDEX_MAP.put(R.id.tvName, 2);
        VIEW_INDEX_MAP.put(R.id.ivSubscript, 3);
    }

    public ItemSubscriptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 for the root, and 1 to 3 for ivImg, tvName and ivSubscript.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEX_MAP));
    }
    private ItemSubscriptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // clRoot holds slot 0, so this clears the root layout's plain tag; the keyed tag set next
        // is stored apart from it.
        this.clRoot.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1. hasPendingBindings() stays true until executeBindings().
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Asks ViewDataBinding to schedule a rebind pass; when that pass runs, executeBindings()
        // sets the flag back to 0.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
