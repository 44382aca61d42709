// Stand-in for androidx.databinding.ViewStubProxy (data-binding runtime, not served on Maven Central):
// holds a layout's ViewStub and, once the stub is inflated, the binding of the inflated layout.
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy {
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        viewStub.setOnInflateListener((stub, inflated) -> {
            mViewDataBinding = DataBindingUtil.bind(inflated, stub.getLayoutResource());
            if (mViewDataBinding != null && mContainingBinding != null) {
                mContainingBinding.setContainedBinding(mViewDataBinding);
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** The binding of the inflated layout, or null before the stub is inflated. */
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
