/*
 * Abstract base for the full exit dialog layout. Its fields cover an ad FrameLayout, a statistics
 * CardView, back and icon images, cancel and exit text views, and text views for download counts,
 * speed, online time and data use. The constructor stores those arguments once each, and the
 * static inflate() creates the binding from R.layout.dialog_exit_full with no parent.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardItemBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardView cvStatistics;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvCompleteCount;

  @NonNull
  public final TextView tvDownloadingCount;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final TextView tvOnlineTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvUseData;

  /**
   * Each stored field is assigned from the argument of the same name, so reordering these
   * parameters means matching the argument order at every caller.
   */
  public CardItemBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout adContainer, CardView cvStatistics, ImageView ivBack, ShapeableImageView ivIcon, ImageView ivIconTop,
      View line, AppCompatTextView tvCancel, TextView tvCompleteCount, TextView tvDownloadingCount,
      AppCompatTextView tvExit, AppCompatTextView tvMessage, TextView tvOnlineTime, TextView tvSpeed, TextView tvUseData,
      View viewLine) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.cvStatistics = cvStatistics;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.tvCancel = tvCancel;
    this.tvCompleteCount = tvCompleteCount;
    this.tvDownloadingCount = tvDownloadingCount;
    this.tvExit = tvExit;
    this.tvOnlineTime = tvOnlineTime;
    this.tvSpeed = tvSpeed;
    this.tvUseData = tvUseData;
  }

  public static CardItemBinding inflate(LayoutInflater inflater) {
    // Inflates detached: there is no parent, nothing is attached, and the generic binding is cast
    // to this type on return.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_exit_full, null, false);
  }
}
