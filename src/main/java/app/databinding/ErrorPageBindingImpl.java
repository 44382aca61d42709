/*
 * Wraps an inflated layout so its root ConstraintLayout and six child views can be reached as
 * typed views. The public constructor collects the views into an array, and the private one casts
 * them into the EmptyStateBindingBase constructor and tags the root with this binding. Nothing is
 * bound from data: mDirtyFlags only records whether a pass is pending, set by invalidateAll() and
 * cleared by executeBindings().
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class ErrorPageBindingImpl extends EmptyStateBindingBase {

    /**
     * Maps each child view's resource ID to its slot in the bindings array; slot 0 is left for the
     * root layout.
     */
    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.ivTopPic, 1);
        VIEW_INDEX_MAP.put(R.id.space, 2);
        VIEW_INDEX_MAP.put(R.id.tvErrorTitle, 3);
        VIEW_INDEX_MAP.put(R.id.tvMessage, 4);
        VIEW_INDEX_MAP.put(R.id.tvRefresh, 5);
        VIEW_INDEX_MAP.put(R.id.tvJumpBrowser, 6);
    }

    public ErrorPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots hold the root plus the six mapped IDs. A view that is not found leaves its
        // slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_INDEX_MAP));
    }
    private ErrorPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not slot order, so tvJumpBrowser
        // from slot 6 comes before slots 4 and 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets mDirtyFlags to 1, then calls requestRebind(). hasPendingBindings() reports true
        // until executeBindings() resets it to 0.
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
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
