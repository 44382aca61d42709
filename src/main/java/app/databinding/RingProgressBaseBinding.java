/*
 * Abstract base for a binding that exposes seventeen views of a layout with a ring progress bar,
 * profile and picture images, and several action icons. A subclass passes every view through the
 * constructor once, and the fields are public and final. The ViewDataBinding hooks are left to the
 * subclass, while the factory here can attach the inflated root to a given parent.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RingProgressBaseBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBtnUp;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProfile;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBtnUp;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDownloadAgain;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivExtract;

    @NonNull
    public final android.widget.ImageView ivLabel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMore;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivPic;

    @NonNull
    public final android.widget.ImageView ivPlay;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivProfile;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRetry;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShare;

    /**
     * Typed as plain View, so any view type can be passed for it.
     */
    @NonNull
    public final android.view.View mask;

    @NonNull
    public final selnevia.instagram.video.downloader.photo.view.view.RingProgressBar progressBar;

    @NonNull
    public final android.widget.TextView tvExtractTips;

    @NonNull
    public final android.widget.TextView tvUsername;

    @NonNull
    public final android.view.View viewBar;

    /**
     * The first parameter is a Barrier, followed by clBtnUp, and callers must pass views strictly
     * by position. Ten image parameters share the types AppCompatImageView, ImageView or
     * ShapeableImageView. Several plain View parameters (contentIndicator, mask, vMoreRedDot,
     * viewBar, viewTopShadow) accept any view. A misplaced argument therefore compiles but stores the
     * wrong view.
     */
    public RingProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier btnLeftBarrier, androidx.constraintlayout.widget.ConstraintLayout clBtnUp
        , androidx.constraintlayout.widget.ConstraintLayout clPic, androidx.constraintlayout.widget.ConstraintLayout clProfile
        , android.view.View contentIndicator, androidx.appcompat.widget.AppCompatImageView ivBtnUp
        , androidx.appcompat.widget.AppCompatImageView ivDownloadAgain, androidx.appcompat.widget.AppCompatImageView ivExtract
        , android.widget.ImageView ivLabel, androidx.appcompat.widget.AppCompatImageView ivMore
        , com.google.android.material.imageview.ShapeableImageView ivPic, android.widget.ImageView ivPlay
        , com.google.android.material.imageview.ShapeableImageView ivProfile, androidx.appcompat.widget.AppCompatImageView ivRetry
        , androidx.appcompat.widget.AppCompatImageView ivShare, android.view.View mask
        , selnevia.instagram.video.downloader.photo.view.view.RingProgressBar progressBar, android.widget.Space spExtract
        , android.widget.Space spaceRight, android.widget.TextView tvExtractTips
        , android.widget.TextView tvUsername, android.view.View vMoreRedDot
        , android.view.View viewBar, android.view.View viewTopShadow
    ) {
        // Reserves _localFieldCount observable slots for the subclass; Java requires this call
        // before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is set once here, and arguments are stored without null checks behind the
        // @NonNull markers.
        this.clBtnUp = clBtnUp;
        this.clProfile = clProfile;
        this.ivBtnUp = ivBtnUp;
        this.ivDownloadAgain = ivDownloadAgain;
        this.ivExtract = ivExtract;
        this.ivLabel = ivLabel;
        this.ivMore = ivMore;
        this.ivPic = ivPic;
        this.ivPlay = ivPlay;
        this.ivProfile = ivProfile;
        this.ivRetry = ivRetry;
        this.ivShare = ivShare;
        this.mask = mask;
        this.progressBar = progressBar;
        this.tvExtractTips = tvExtractTips;
        this.tvUsername = tvUsername;
        this.viewBar = viewBar;
    }

  /**
   * Unlike the other factories here, this one takes a parent and attachToRoot. With true the root
   * is added to the parent at once; with false the parent only supplies layout parameters. The
   * binding generated for the layout must extend this class for the result to be assigned.
   */
  public static RingProgressBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_home_task_view, root, attachToRoot);
  }
}
