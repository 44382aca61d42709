/*
 * Abstract base that holds the account-list screen's six views as public final fields, each set
 * once from the matching constructor argument. Subclasses supply the views, and the fields are
 * assigned after ViewDataBinding's own constructor has run.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class BaseAccountListBinding extends ViewDataBinding {
  @NonNull
  public final RtlCompatImageView ivBack;

  @NonNull
  public final LinearLayout llAddAccount;

  @NonNull
  public final LinearLayout llChooseTip;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final TextView tvTitle;

  public BaseAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RtlCompatImageView ivBack, LinearLayout llAddAccount, LinearLayout llChooseTip,
      RelativeLayout llTop, RecyclerView rvAccount, TextView tvTitle) {
    // The local field count is forwarded unchanged. AccountListBinding passes 0, which matches its
    // onFieldChange() that always returns false.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llAddAccount = llAddAccount;
    this.llChooseTip = llChooseTip;
    this.llTop = llTop;
    this.rvAccount = rvAccount;
    this.tvTitle = tvTitle;
  }
}
