/*
 * Abstract binding with no view fields whose subclasses must accept a SplashViewModel through
 * setViewModel. The constructor only forwards the component, root view and field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.splash.SplashViewModel;

public abstract class ViewModelBindingBase extends ViewDataBinding {
    public ViewModelBindingBase(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SplashViewModel viewModel);
}
