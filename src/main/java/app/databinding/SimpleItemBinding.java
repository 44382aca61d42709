/*
 * Abstract binding base for a list row that keeps its container, icon and text views as public
 * final fields for callers, filled in by subclasses from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleItemBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final ConstraintLayout container;
   public final AppCompatImageView ivIcon;
   public final TextView tvText;

   static {
      DEFAULT_VALUE = 0;
   }

   public SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, FrameLayout root, AppCompatImageView ivIcon, TextView tvText, View bottomLine) {
      // The local field count tells ViewDataBinding how many observer slots to allocate for this
      // binding.
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.ivIcon = ivIcon;
      this.tvText = tvText;
   }
}
