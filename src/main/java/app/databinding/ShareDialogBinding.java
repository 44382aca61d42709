package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.permission.PermissionViewModel;

/**
 * Dialog views plus an mItem model field. guideline and ivIcon are accepted but not stored.
 */
public abstract class ShareDialogBinding extends ViewDataBinding {

  public PermissionViewModel mItem;

  public final LinearLayout llMenu;

  public final TextView tvCancel;

  public final TextView tvWelcome;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public final TextView tvAction;

  public ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView ivIcon, LinearLayout llMenu, TextView tvTitle,
      TextView tvSubtitle, TextView tvAction, TextView tvCancel, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMenu = llMenu;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvAction = tvAction;
    this.tvCancel = tvCancel;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Abstract. This class declares mItem but never assigns it.
   */
  public abstract void setItem(PermissionViewModel item);

  public PermissionViewModel getItem() {
    return mItem;
  }
}
