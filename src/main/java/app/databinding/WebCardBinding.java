/*
 * Binds a card holding a web container: its RelativeLayout root and three mapped views, the card,
 * the WebContainerLayout and the close icon, are handed to WebContainerBinding. No variables are
 * bound, so invalidateAll sets one dirty bit and requests a rebind, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.WebContainerLayout;

public class WebCardBinding
        extends WebContainerBinding {


    /**
     * Ids take slots 1 to 3; slot 0 is the root, so mapBindings gets a size of 4.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.webViewCard, 1);
        viewIds.put(R.id.webContainerLayout, 2);
        viewIds.put(R.id.ivCloseWebView, 3);
    }

    /**
     * All bits are set, so the binding is pending until its first executeBindings.
     */
    public long dirtyFlags = -1L;

    public WebCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private WebCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse, 3, 2, 1, to match the superclass order ivCloseWebView,
        // webContainerLayout, webViewCard.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (WebContainerLayout) bindings[2], (CardView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
