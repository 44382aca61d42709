/*
 * Abstract binding for a layout built from two included sub-layouts. Each include is exposed as
 * its own binding, so callers reach the included views through firstInclude and secondInclude.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDualBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final StepsBinding2 firstInclude;

  public final StepsBinding secondInclude;

  public BaseDualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StepsBinding2 firstInclude, StepsBinding secondInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
  }

  /**
   * Inflates container_patch_guide through DataBindingUtil, which returns the binding for that
   * layout typed as this class.
   */
  public static BaseDualBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.container_patch_guide, root, attachToRoot);
  }
}
