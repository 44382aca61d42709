/*
 * Abstract binding whose constructor takes twenty views but forwards only the binding component,
 * the root and the field count to ViewDataBinding. It declares no fields, so instances expose no
 * typed view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class StepsBinding extends ViewDataBinding {

  /**
   * StepsBindingImpl still casts each view before this call, so a view of the wrong class under a
   * mapped ID fails there with ClassCastException.
   */
  public StepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ConstraintLayout clStep3, Guideline hCenter, ImageView ivLeft,
      AppCompatImageView ivStep1, AppCompatImageView ivStep2, AppCompatImageView ivStep3,
      LinearLayout llShare, LinearLayout llShareCopy, LinearLayout llShareMessages,
      LinearLayout llShareMessenger, RelativeLayout rlStep2, Space space1, Space space2,
      Space space3, AppCompatTextView tvGuideTitle, TextView tvLeft, AppCompatTextView tvStep1,
      AppCompatTextView tvStep2, TextView tvStep3) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
