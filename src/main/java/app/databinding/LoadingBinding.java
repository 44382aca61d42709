/*
 * Abstract binding whose constructor takes four views but stores only tvMessage; the root
 * FrameLayout, WebProgressBar and content RelativeLayout are passed in but not kept as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.WebProgressBar;

public abstract class LoadingBinding extends ViewDataBinding {

  public final TextView tvMessage;

  public static final int DEFAULT_MODE = 0x000000;

  public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, WebProgressBar progressBar, RelativeLayout contentLayout,
      TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }
}
