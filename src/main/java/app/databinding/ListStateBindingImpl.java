/*
 * Builds a binding for a root RelativeLayout with five ID'd views: a CustomRecyclerView, two
 * LinearLayouts, a TextView and a progress bar. The constructor finds the five views and hands
 * them to RecyclerListBindingBase. Beyond that, the class only keeps the pending flag, which
 * invalidateAll() sets and executeBindings() clears.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class ListStateBindingImpl extends RecyclerListBindingBase {

    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.rvMain, 1);
        VIEW_INDEX_MAP.put(R.id.llEmpty, 2);
        VIEW_INDEX_MAP.put(R.id.llFail, 3);
        VIEW_INDEX_MAP.put(R.id.tvReload, 4);
        VIEW_INDEX_MAP.put(R.id.progressBar, 5);
    }

    public ListStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five mapped views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDEX_MAP));
    }
    private ListStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two LinearLayouts from slots 2 and 3 come first and the CustomRecyclerView from slot
        // 1 comes fourth, following the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones initial flag with 1, so hasPendingBindings() is true until
        // executeBindings() runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Only the flag is reset; no view property is written here.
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
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
