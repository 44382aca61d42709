/*
 * Abstract binding that exposes a FrameLayout and eight TextViews as final fields. It also offers
 * a static inflate() that builds the binding from a fixed layout resource.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding extends ViewDataBinding {

  public final FrameLayout layoutMenuAd;

  public final TextView tvCopyAll;

  public final TextView tvCopyHashTag;

  public final TextView tvDelete;

  public final TextView tvExtract;

  public final TextView tvExtractThumb;

  public final TextView tvLocation;

  public final TextView tvRepost;

  public final TextView tvShare;

  public static final int DEFAULT_MODE = 0x000000;

  /**
   * Parameters after _localFieldCount are in alphabetical order by field name; MenuBindingImpl
   * relies on that order when it passes views from its slots.
   */
  public MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutMenuAd, TextView tvCopyAll, TextView tvCopyHashTag, TextView tvDelete,
      TextView tvExtract, TextView tvExtractThumb, TextView tvLocation, TextView tvRepost,
      TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMenuAd = layoutMenuAd;
    this.tvCopyAll = tvCopyAll;
    this.tvCopyHashTag = tvCopyHashTag;
    this.tvDelete = tvDelete;
    this.tvExtract = tvExtract;
    this.tvExtractThumb = tvExtractThumb;
    this.tvLocation = tvLocation;
    this.tvRepost = tvRepost;
    this.tvShare = tvShare;
  }

  /**
   * Inflates R.layout.dialog_file_operation with no parent and without attaching, so the caller
   * adds binding.getRoot() to a window or container itself. The result is cast to MenuBinding by
   * type inference.
   */
  public static MenuBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_file_operation, null, false);
  }
}
