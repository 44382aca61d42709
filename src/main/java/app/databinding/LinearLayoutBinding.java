/*
 * Binds a layout whose only tracked view is a root LinearLayout, with no id table, no variables
 * and no observed fields. mapBindings with a size of 1 and no id map fills only slot zero, whose
 * tag is cleared before the binding registers itself on the root. The dirty flag goes from -1 to 1
 * on invalidateAll and to 0 after executeBindings, and any nonzero value reports pending work.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class LinearLayoutBinding extends EmptyBaseBinding {

    public long mDirtyFlags = -1L;

    public LinearLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LinearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so the new binding runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (fieldId) {
            default:
                return false;
        }
    }
}
