/*
 * Abstract binding for a web page screen: a root RelativeLayout, a frame for page content, a close
 * icon, a progress bar, a site title and a card. WebViewBinding2 resolves these views from its
 * layout and passes them to the constructor, which keeps each of them in a final field. There is
 * no inflate helper here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar;

public abstract class BaseWebViewBinding extends ViewDataBinding {

  public final RelativeLayout webRootLayout;

  public final FrameLayout mainFrame;

  public final ImageView closeIcon;

  public final WebProgressBar progressBar;

  public final TextView siteText;

  public final CardView webCard;

  /**
   * Parameters are assigned by position, so a subclass must pass the views in this order.
   */
  public BaseWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout webRootLayout, FrameLayout mainFrame, ImageView closeIcon,
      WebProgressBar progressBar, RelativeLayout topBar, TextView siteText, CardView webCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webRootLayout = webRootLayout;
    this.mainFrame = mainFrame;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.siteText = siteText;
    this.webCard = webCard;
  }
}
