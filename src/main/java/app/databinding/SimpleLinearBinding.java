/*
 * Binds a layout whose only mapped view is its LinearLayout root, with no id table and no
 * expressions. The dirty flag just records whether the invalidate-all pass from construction has
 * run.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class SimpleLinearBinding extends BaseBinding  {

    // dirty flag
    public long mDirtyFlags = -1L;

    public SimpleLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds the root, and the id table is null because no child view is referenced.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private SimpleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // BaseBinding receives no views, only the observable count 0.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int bindingIndex, @Nullable Object variable, int rowIndex) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
