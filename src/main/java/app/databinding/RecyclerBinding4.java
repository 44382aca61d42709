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
 * Base binding for a list sheet with a close icon, an operation text, a download text and a
 * background view. Subclasses pass the views in constructor order.
 */
public abstract class RecyclerBinding4 extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final ConstraintLayout clContent;
   public final AppCompatImageView ivClose;
   public final RecyclerView recyclerView;
   public final TextView tvDownload;
   public final AppCompatTextView tvOperation;
   public final View viewBg;

   static {
      // Always 0. Nothing in this class assigns it again.
      DEFAULT_VALUE = 0;
   }

   public RecyclerBinding4(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, ConstraintLayout clContent, AppCompatImageView ivClose, RecyclerView recyclerView, TextView tvDownload, AppCompatTextView tvOperation, View viewBg) {
      super(_bindingComponent, _root, _localFieldCount);
      this.clContent = clContent;
      this.ivClose = ivClose;
      this.recyclerView = recyclerView;
      this.tvDownload = tvDownload;
      this.tvOperation = tvOperation;
      this.viewBg = viewBg;
   }
}
