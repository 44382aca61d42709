/*
 * Binds a layout that has only a root ConstraintLayout: the constructor collects that one view,
 * clears its plain tag and stores this binding on the root. It accepts a SplashViewModel through
 * setViewModel() but ignores it, so the only state is the pending flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.splash.SplashViewModel;

import instagram.video.downloader.story.saver.R;

public class SingleLayoutBindingImpl extends ViewModelBindingBase {

    public SingleLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no ID map, so only the root view in slot 0 is collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private SingleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so the flag goes from all ones to the value
        // invalidateAll() writes, and a pass is then pending.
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
            // Uses 2 (bit 1) rather than 1. hasPendingBindings() only tests for nonzero, so it
            // still reports dirty.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Ignores viewModel: nothing is stored, no flag is set and no rebind is requested.
     */
    @Override
    public void setViewModel(SplashViewModel viewModel) {
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
