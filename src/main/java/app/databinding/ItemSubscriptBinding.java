/*
 * Abstract binding that keeps a root ConstraintLayout, two image views and a name label as final
 * fields, all passed in by a subclass and assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSubscriptBinding extends ViewDataBinding {

  public final ConstraintLayout clRoot;

  public final AppCompatImageView ivImg;

  public final AppCompatImageView ivSubscript;

  public final TextView tvName;

  public static final int DEFAULT_MODE = 0x000000;

  /**
   * clRoot is the root layout itself; ItemSubscriptBindingImpl passes slot 0 for it.
   */
  public ItemSubscriptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, AppCompatImageView ivImg, AppCompatImageView ivSubscript,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivImg = ivImg;
    this.ivSubscript = ivSubscript;
    this.tvName = tvName;
  }
}
