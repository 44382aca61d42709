/*
 * Holds final references to the views of a media item. These are back, label, picture, play,
 * retry, share, extract and download-again images, plus an info row, a top bar, a mask, a ring
 * progress bar, a title, a content frame and a spacer. A subclass supplies each view once through
 * the long constructor. Because the fields are final, swapping a view means building a new
 * binding. The binding component, root view and local field count pass straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class MediaItemBindingBase extends ViewDataBinding {

    public final FrameLayout contentFrame;
    public final RtlCompatImageView backImage;
    public final AppCompatImageView completeLabelImage;
    public final AppCompatImageView downloadAgainImage;
    public final AppCompatImageView extractImage;
    public final AppCompatImageView labelImage;
    public final ShapeableImageView picImage;
    public final AppCompatImageView playImage;
    public final AppCompatImageView retryImage;
    public final AppCompatImageView shareImage;
    public final LinearLayout infoLayout;
    public final RelativeLayout topLayout;
    public final View maskView;
    public final RingProgressBar downloadProgress;
    public final TextView titleText;
    public final View spaceView;

    /**
     * Subclasses pass views by position. Many parameters share the AppCompatImageView type, so
     * reordering them still compiles but puts views in the wrong fields.
     */
    public MediaItemBindingBase(Object bindingComponent, View view, int i, ConstraintLayout picLayout, FrameLayout contentFrame, RtlCompatImageView backImage, AppCompatImageView completeLabelImage, AppCompatImageView downloadAgainImage, AppCompatImageView extractImage, AppCompatImageView labelImage, ShapeableImageView picImage, AppCompatImageView playImage, AppCompatImageView retryImage, AppCompatImageView shareImage, LinearLayout infoLayout, RelativeLayout topLayout, View maskView, RingProgressBar downloadProgress, TextView titleText, View viewLine, View spaceView) {
        super(bindingComponent, view, i);
        this.contentFrame = contentFrame;
        this.backImage = backImage;
        this.completeLabelImage = completeLabelImage;
        this.downloadAgainImage = downloadAgainImage;
        this.extractImage = extractImage;
        this.labelImage = labelImage;
        this.picImage = picImage;
        this.playImage = playImage;
        this.retryImage = retryImage;
        this.shareImage = shareImage;
        this.infoLayout = infoLayout;
        this.topLayout = topLayout;
        this.maskView = maskView;
        this.downloadProgress = downloadProgress;
        this.titleText = titleText;
        this.spaceView = spaceView;
    }
}
