/*
 * Abstract holder for a player control layout: play, next, previous and fullscreen icons, a time
 * bar with position and duration labels, a ring progress bar, a download button, a scrollable
 * content area, title and subtitle text and a divider. The constructor takes nineteen views after
 * localFieldCount and keeps fifteen. It leaves out the top bar, the main controls container, the
 * controls background row and the secondary background. inflate builds the binding from the
 * layout_multi_info layout through DataBindingUtil, which returns the concrete class registered
 * for that layout.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import selnevia.instagram.video.downloader.photo.playcontrol.MyTimeBar;
import selnevia.instagram.video.downloader.photo.view.view.DownloadButton;
import selnevia.instagram.video.downloader.photo.view.view.MaxHeightNestedScrollView;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public abstract class PlayerControlBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout clRoot;
    public final AppCompatImageView ivPlay;
    public final AppCompatImageView ivNext;
    public final AppCompatImageView ivPrev;
    public final AppCompatImageView ivFullscreen;
    public final LinearLayout llControls;
    public final RingProgressBar progressRing;
    public final DownloadButton btnDownload;
    public final MaxHeightNestedScrollView scrollContent;
    public final MyTimeBar timeBar;
    public final AppCompatTextView tvPosition;
    public final TextView tvDuration;
    public final TextView tvTitle;
    public final AppCompatTextView tvSubtitle;
    public final View viewDivider;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters follow the order in which a concrete subclass passes its bindings slots; the
     * fields are final, so each binding keeps the same views for its whole life.
     */
    public PlayerControlBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout clTopBar
            , ConstraintLayout clMainControls
            , ConstraintLayout clRoot
            , AppCompatImageView ivPlay
            , AppCompatImageView ivNext
            , AppCompatImageView ivPrev
            , AppCompatImageView ivFullscreen
            , LinearLayout llControls
            , LinearLayout llControlsBg
            , View bgSecondary
            , RingProgressBar progressRing
            , DownloadButton btnDownload
            , MaxHeightNestedScrollView scrollContent
            , MyTimeBar timeBar
            , AppCompatTextView tvPosition
            , TextView tvDuration
            , TextView tvTitle
            , AppCompatTextView tvSubtitle
            , View viewDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clRoot = clRoot;
        this.ivPlay = ivPlay;
        this.ivNext = ivNext;
        this.ivPrev = ivPrev;
        this.ivFullscreen = ivFullscreen;
        this.llControls = llControls;
        this.progressRing = progressRing;
        this.btnDownload = btnDownload;
        this.scrollContent = scrollContent;
        this.timeBar = timeBar;
        this.tvPosition = tvPosition;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.viewDivider = viewDivider;
    }

  /**
   * With attachToRoot true the new view is added to root at once; with false, root only supplies
   * layout parameters.
   */
  public static PlayerControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_multi_info, root, attachToRoot);
  }
}
