/*
 * Abstract base for the web card layout; its constructor takes the close icon, the
 * WebContainerLayout and the card, but passes only the component, root and field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.WebContainerLayout;

public abstract class WebContainerBinding
        extends ViewDataBinding {

    public WebContainerBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCloseWebView, WebContainerLayout webContainerLayout, CardView webViewCard) {
        super(bindingComponent, root, localFieldCount);
    }
}
