/*
 * Abstract binding that holds six views as final fields and one PermissionViewModel in mItem.
 * Subclasses set the model through setItem(), and callers read it back with getItem().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.permission.PermissionViewModel;

/**
 * Dialog views plus an mItem model field. guideLine and ivTopPic are accepted but not stored.
 */
public abstract class ShareDialogBinding extends ViewDataBinding {

  /**
   * Not final and not set by the constructor, so it stays null until something assigns it, such as
   * a setItem() implementation.
   */
  public PermissionViewModel mItem;

  public final LinearLayout llMenu;

  public final TextView tvPrivacyPolicy;

  public final TextView tvWelcome;

  public final TextView tvLater;

  public final TextView tvContinue;

  public final TextView tvAction;

  public ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideLine, ImageView ivTopPic, LinearLayout llMenu, TextView tvContinue,
      TextView tvLater, TextView tvAction, TextView tvPrivacyPolicy, TextView tvWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMenu = llMenu;
    this.tvContinue = tvContinue;
    this.tvLater = tvLater;
    this.tvAction = tvAction;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Abstract: each subclass decides how the model is stored and whether any view is refreshed.
   */
  public abstract void setItem(PermissionViewModel item);

  /**
   * Returns the field as is, so the result is null until it has been set.
   */
  public PermissionViewModel getItem() {
    return mItem;
  }
}
