/*
 * Abstract data binding for a card layout made of header, body and footer sections holding icons
 * and text views. A concrete subclass finds the views in the inflated layout and passes them to
 * the constructor, and nine of them are kept in public final fields for callers to read. The
 * static inflate method goes through DataBindingUtil, which creates the binding registered for the
 * layout resource.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class BaseCardInfoBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ConstraintLayout footerLayout;

  public final AppCompatImageView iconStart;

  public final AppCompatImageView iconEnd;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  /**
   * Every field is final and assigned once here, so a binding's view references never change after
   * construction. A subclass must pass its views in exactly this parameter order, or views land in
   * the wrong fields.
   */
  public BaseCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout headerLayout,
      ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
      RtlCompatImageView firstIcon, AppCompatImageView iconSpace,
      AppCompatImageView iconStart, AppCompatImageView iconEnd,
      Barrier headerBarrier, TextView titleText, TextView subtitleText,
      TextView unusedTitle, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  /**
   * Inflates layout_drawer_header. With attachToRoot false, root only supplies layout params and
   * the caller must add the returned view itself.
   */
  public static BaseCardInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_drawer_header, root, attachToRoot);
  }
}
