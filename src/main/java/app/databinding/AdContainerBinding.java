/*
 * Concrete binding for a layout whose ConstraintLayout root contains one FrameLayout with id
 * adContainer. The public constructor runs mapBindings to collect both views, and the private one
 * hands the FrameLayout to AdContainerBaseBinding. The binding has no variables or expressions, so
 * mDirtyFlags only records whether a scheduled pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class AdContainerBinding extends AdContainerBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so
     * adContainer takes slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.adContainer, 1);
    }

    public AdContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Two slots: the root and adContainer.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private AdContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[1]);
        // invalidateAll() below replaces this with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(view) return it
        // later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so a pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
