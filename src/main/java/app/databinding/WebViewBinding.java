/*
 * Abstract binding that keeps seven views as final fields: a FloatingActionButton, a FrameLayout,
 * an ImageView, a LinearLayout, a MoveContainer, a WebProgressBar and a TextView. They are
 * assigned once in the constructor, from views a subclass has found.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import selnevia.instagram.video.downloader.photo.view.view.MoveContainer;
import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar;

public abstract class WebViewBinding extends ViewDataBinding {

  public final FloatingActionButton fabDump;

  public final FrameLayout flWeb;

  public final ImageView ivRefresh;

  public final LinearLayout llNetworkError;

  public final MoveContainer moveRefresh;

  public final WebProgressBar progressBar;

  public final TextView tvRefresh;

  public static final int DEFAULT_MODE = 0x000000;

  /**
   * Parameters are alphabetical by field name; WebViewBindingImpl maps its slots onto this order.
   */
  public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabDump, FrameLayout flWeb, ImageView ivRefresh,
      LinearLayout llNetworkError, MoveContainer moveRefresh, WebProgressBar progressBar,
      TextView tvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabDump = fabDump;
    this.flWeb = flWeb;
    this.ivRefresh = ivRefresh;
    this.llNetworkError = llNetworkError;
    this.moveRefresh = moveRefresh;
    this.progressBar = progressBar;
    this.tvRefresh = tvRefresh;
  }
}
