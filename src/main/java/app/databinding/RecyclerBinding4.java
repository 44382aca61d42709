package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a titled list with an icon, an empty-state text and a divider. Subclasses pass
 * the views in constructor order.
 */
public abstract class RecyclerBinding4 extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final ConstraintLayout rootLayout;
   public final AppCompatImageView ivIcon;
   public final RecyclerView recyclerView;
   public final TextView tvEmpty;
   public final AppCompatTextView tvTitle;
   public final View divider;

   static {
      // Always 0. Nothing in this class assigns it again.
      DEFAULT_VALUE = 0;
   }

   public RecyclerBinding4(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout root, ConstraintLayout rootLayout, AppCompatImageView ivIcon, RecyclerView recyclerView, TextView tvEmpty, AppCompatTextView tvTitle, View divider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.ivIcon = ivIcon;
      this.recyclerView = recyclerView;
      this.tvEmpty = tvEmpty;
      this.tvTitle = tvTitle;
      this.divider = divider;
   }
}
