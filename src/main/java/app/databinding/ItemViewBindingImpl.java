/*
 * Fills ItemCardBindingBase from an inflated layout: the root ConstraintLayout and three child
 * views (a plain View, an icon and a name label) are found and passed up, and the root view is
 * tagged with this binding. No data is bound; the flag only tracks whether a pass is pending.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class ItemViewBindingImpl extends ItemCardBindingBase {

    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.viewBg, 1);
        VIEW_INDEX_MAP.put(R.id.ivIcon, 2);
        VIEW_INDEX_MAP.put(R.id.tvName, 3);
    }

    public ItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, and viewBg, ivIcon and tvName at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEX_MAP));
    }
    private ItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // viewBg sits in slot 1 but is the last argument, because the base constructor lists it
        // after the icon and label.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Narrows the all-ones initial flag to 1. hasPendingBindings() stays true until
        // executeBindings().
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
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false: no observable field is registered, so no field change can request a
        // rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
