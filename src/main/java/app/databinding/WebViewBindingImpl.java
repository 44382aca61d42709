/*
 * Finds seven child views of a root RelativeLayout by ID, casts each to its class and passes them
 * to WebViewBinding, then stores this binding on the root. executeBindings() sets no view values;
 * it only resets the pending flag that invalidateAll() raises.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class WebViewBindingImpl extends WebViewBinding {

    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.flWeb, 1);
        VIEW_INDEX_MAP.put(R.id.progressBar, 2);
        VIEW_INDEX_MAP.put(R.id.llNetworkError, 3);
        VIEW_INDEX_MAP.put(R.id.tvRefresh, 4);
        VIEW_INDEX_MAP.put(R.id.fabDump, 5);
        VIEW_INDEX_MAP.put(R.id.moveRefresh, 6);
        VIEW_INDEX_MAP.put(R.id.ivRefresh, 7);
    }

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the mapped views at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_INDEX_MAP));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to fit the base's alphabetical parameters: fabDump from slot 5 comes first,
        // and ivRefresh from slot 7 comes third.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (selnevia.instagram.video.downloader.photo.view.view.MoveContainer) bindings[6]
            , (selnevia.instagram.video.downloader.photo.view.view.WebProgressBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Narrows the all-ones initial flag to 1. hasPendingBindings() reports true until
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
            // Nonzero means pending: the flag is 1 after invalidateAll() and 0 after
            // executeBindings().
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
        // Called outside the lock after the flag is set, so a pass scheduled here sees the flag as
        // set.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false, so no field change schedules a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
