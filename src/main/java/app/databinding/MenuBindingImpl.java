/*
 * Finds the nine child views of a LinearLayout root by ID, passes them to MenuBinding's
 * constructor and tags the root with this binding. Beyond that, it keeps a single long flag for
 * hasPendingBindings().
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class MenuBindingImpl extends MenuBinding {

    /**
     * Slot numbers follow the views' order in this map, 1 to 9; slot 0 is the root LinearLayout.
     */
    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.layoutMenuAd, 1);
        VIEW_INDEX_MAP.put(R.id.tvExtract, 2);
        VIEW_INDEX_MAP.put(R.id.tvExtractThumb, 3);
        VIEW_INDEX_MAP.put(R.id.tvRepost, 4);
        VIEW_INDEX_MAP.put(R.id.tvShare, 5);
        VIEW_INDEX_MAP.put(R.id.tvCopyAll, 6);
        VIEW_INDEX_MAP.put(R.id.tvCopyHashTag, 7);
        VIEW_INDEX_MAP.put(R.id.tvLocation, 8);
        VIEW_INDEX_MAP.put(R.id.tvDelete, 9);
    }

    public MenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_INDEX_MAP));
    }
    private MenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit MenuBinding's alphabetical parameters. For example, tvDelete
        // from slot 9 is the fourth view argument, after tvCopyAll from slot 6 and tvCopyHashTag
        // from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1, so hasPendingBindings() is true until executeBindings() resets it.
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
        // Never marks the binding dirty; mDirtyFlags is raised by invalidateAll() instead.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
