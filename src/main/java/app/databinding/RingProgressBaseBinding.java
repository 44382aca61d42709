package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a layout built around a RingProgressBar. Every field is a non-null view
 * supplied by the subclass.
 */
public abstract class RingProgressBaseBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBadge;

    @NonNull
    public final android.widget.ImageView ivArrow;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCheck;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivLogo;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivThumb;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPlay;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShare;

    @NonNull
    public final android.view.View viewDivider;

    @NonNull
    public final selnevia.instagram.video.downloader.photo.view.view.RingProgressBar progressRing;

    @NonNull
    public final android.widget.TextView tvProgress;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.view.View viewBottom;

    /**
     * The first parameter is a Barrier, followed by clRoot, and callers must pass views strictly
     * by position. Ten image parameters share the types AppCompatImageView, ImageView or
     * ShapeableImageView. Several plain View parameters (clFooter, viewDivider, viewLine,
     * viewBottom, viewTop) accept any view. A misplaced argument therefore compiles but stores the
     * wrong view.
     */
    public RingProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier _bound_0, androidx.constraintlayout.widget.ConstraintLayout clRoot
        , androidx.constraintlayout.widget.ConstraintLayout clInfo, androidx.constraintlayout.widget.ConstraintLayout clContent
        , android.view.View clFooter, androidx.appcompat.widget.AppCompatImageView ivAvatar
        , androidx.appcompat.widget.AppCompatImageView ivIcon, androidx.appcompat.widget.AppCompatImageView ivBadge
        , android.widget.ImageView ivArrow, androidx.appcompat.widget.AppCompatImageView ivCheck
        , com.google.android.material.imageview.ShapeableImageView ivCover, android.widget.ImageView ivLogo
        , com.google.android.material.imageview.ShapeableImageView ivThumb, androidx.appcompat.widget.AppCompatImageView ivPlay
        , androidx.appcompat.widget.AppCompatImageView ivShare, android.view.View viewDivider
        , selnevia.instagram.video.downloader.photo.view.view.RingProgressBar progressRing, android.widget.Space spEnd
        , android.widget.Space spStart, android.widget.TextView tvProgress
        , android.widget.TextView tvTitle, android.view.View viewLine
        , android.view.View viewBottom, android.view.View viewTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.clContent = clContent;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.ivBadge = ivBadge;
        this.ivArrow = ivArrow;
        this.ivCheck = ivCheck;
        this.ivCover = ivCover;
        this.ivLogo = ivLogo;
        this.ivThumb = ivThumb;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.viewDivider = viewDivider;
        this.progressRing = progressRing;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
    }

  public static RingProgressBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_home_task_view, root, attachToRoot);
  }
}
