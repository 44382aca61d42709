/*
 * Abstract binding for a layout made of two included guide layouts, each held as its own binding.
 * GuideBinding fills both fields from the layout's includes and forwards every binding pass to
 * them.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseGuideBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ImageTextBaseBinding guideOneLayout;

  public final EditBinding guideTwoLayout;

  public BaseGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextBaseBinding guideOneLayout, EditBinding guideTwoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideOneLayout = guideOneLayout;
    this.guideTwoLayout = guideTwoLayout;
  }

  /**
   * Inflates container_guide through DataBindingUtil. attachToRoot decides whether the new view is
   * added to root or only takes its layout params.
   */
  public static BaseGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.container_guide, root, attachToRoot);
  }
}
