/*
 * Finds a form's four views by resource ID under a root FrameLayout, passes them to
 * FeedbackBinding2 and tags the root with this binding. No values are bound: executeBindings()
 * only clears mDirtyFlags, and hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class FeedbackBindingImpl extends FeedbackBinding2 {

    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.etDetail, 1);
        VIEW_INDEX_MAP.put(R.id.etEmail, 2);
        VIEW_INDEX_MAP.put(R.id.btnSubmit, 3);
        VIEW_INDEX_MAP.put(R.id.progressBar, 4);
    }

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four mapped views at 1 to 4. Each cast in the private
        // constructor throws ClassCastException if the view under an ID has another class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEX_MAP));
    }
    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnSubmit comes first even though it sits in slot 3, matching FeedbackBinding2's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[4]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag from all ones to 1. hasPendingBindings() stays true until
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
        // Returns false for every field; with a local field count of 0, nothing is observed.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
