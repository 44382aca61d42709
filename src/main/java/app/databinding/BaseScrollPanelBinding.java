/*
 * Abstract binding for a scrolling notice panel whose constructor receives icons, rows and text
 * views. It exposes four text views as public fields for callers to fill in.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseScrollPanelBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descText;

  public final TextView valueText;

  /**
   * Field values come from parameter position, so a subclass must keep this argument order for the
   * four exposed texts to map correctly.
   */
  public BaseScrollPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIcon, ImageView iconOne, LinearLayout iconBar,
      LinearLayout actionRow, LinearLayout infoRow, LinearLayout detailsLayout,
      ScrollView scrollContainer, TextView titleText, TextView subtitleText,
      TextView descText, TextView valueText, TextView unusedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descText = descText;
    this.valueText = valueText;
  }

  /**
   * Inflates dialog_login_ins_notice with no parent and attachToRoot false, so the caller must
   * attach the returned root view itself.
   */
  public static BaseScrollPanelBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_login_ins_notice, null, false);
  }
}
