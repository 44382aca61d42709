/*
 * Abstract binding for a row layout with a frame, an image and five small icons. Subclasses look
 * the views up and hand them to the constructor, which exposes eight of them as public final
 * fields.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseIconRowBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ConstraintLayout rootLayout;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final AppCompatImageView icon1;

  public final AppCompatImageView icon2;

  public final AppCompatImageView icon3;

  public final AppCompatImageView icon4;

  public final AppCompatImageView icon5;

  /**
   * Another image parameter sits between icon2 and icon3 in this list. A subclass must keep this
   * exact argument order, or icon3 to icon5 shift into the wrong fields.
   */
  public BaseIconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout frameLayout, ImageView imageView,
      AppCompatImageView icon1, AppCompatImageView icon2,
      AppCompatImageView unusedSelecting, AppCompatImageView icon3,
      AppCompatImageView icon4, AppCompatImageView icon5, Space space,
      TextView unusedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
  }

  /**
   * Inflates through DataBindingUtil, so the binding is created and attached to the new root view.
   * attachToRoot decides whether that view is added to root.
   */
  public static BaseIconRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_preivew_topbar, root, attachToRoot);
  }
}
