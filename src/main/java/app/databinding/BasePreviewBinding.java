/*
 * Abstract base for the media preview screen that exposes seventeen of its views as public final
 * fields. These cover the album pager, top bar, indicator, progress bars and mask, plus the
 * profile, description and remaining-count sections. The constructor assigns each field once from
 * an argument, and PreviewBinding fills those arguments from its mapped bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import selnevia.instagram.video.downloader.photo.view.view.PreviewTopBar;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public abstract class BasePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ConstraintLayout clRemain;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final View mask;

  @NonNull
  public final PreviewTopBar previewTopBar;

  @NonNull
  public final RingProgressBar progressBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFold;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final ViewPager2 vp2AlbumPreview;

  /**
   * Argument order follows this parameter list, not the layout's slot order: PreviewBinding passes
   * bindings[11] as clDesc and bindings[0], the root, as clRoot.
   */
  public BasePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDesc, ConstraintLayout clProfile, ConstraintLayout clRemain,
      ConstraintLayout clUser, ConstraintLayout clRoot, AppCompatImageView ivAvatar,
      AppCompatImageView ivDownload, LinearLayout llIndicator, ContentLoadingProgressBar loadingBar,
      View mask, PreviewTopBar previewTopBar, RingProgressBar progressBar, TextView tvAdd,
      AppCompatTextView tvDesc, AppCompatTextView tvFold, TextView tvRemain,
      AppCompatTextView tvUserName, ViewPager2 vp2AlbumPreview) {
    // Passes the local field count straight to ViewDataBinding; PreviewBinding supplies 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDesc = clDesc;
    this.clProfile = clProfile;
    this.clRemain = clRemain;
    // PreviewBinding clears the root layout's tag through clRoot. That works because this
    // assignment finishes before the subclass constructor body runs.
    this.clRoot = clRoot;
    this.ivAvatar = ivAvatar;
    this.ivDownload = ivDownload;
    this.llIndicator = llIndicator;
    this.loadingBar = loadingBar;
    this.mask = mask;
    this.previewTopBar = previewTopBar;
    this.progressBar = progressBar;
    this.tvAdd = tvAdd;
    this.tvDesc = tvDesc;
    this.tvFold = tvFold;
    this.tvRemain = tvRemain;
    this.tvUserName = tvUserName;
    this.vp2AlbumPreview = vp2AlbumPreview;
  }
}
