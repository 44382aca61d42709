package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps the two guide includes. Both are final and set once.
 */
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
}
