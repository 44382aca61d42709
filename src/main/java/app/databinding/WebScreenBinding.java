/*
 * Binds a web screen whose ConstraintLayout root holds a top bar, a site label, a WebProgressBar
 * and a main FrameLayout, all found by id and passed to LoadingBinding. Without variables, the
 * binding cycle only tracks one dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar;

public class WebScreenBinding
        extends LoadingBinding {
    /**
     * Slot 0 is the root and the four ids take slots 1 to 4, so mapBindings is asked for 5
     * entries.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.topBar, 1);
        viewIds.put(R.id.tvWebSite, 2);
        viewIds.put(R.id.progressBar, 3);
        viewIds.put(R.id.flMain, 4);
    }

    public long dirtyFlags = -1L;

    public WebScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private WebScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is flMain from slot 4, progressBar from 3, topBar from 1, then tvWebSite from
        // 2.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4], (WebProgressBar) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable is registered, so this always returns false and a field change never triggers
     * a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
