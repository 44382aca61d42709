package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a layout built around a LottieAnimationView.
 */
public abstract class LottieBaseBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.LinearLayout llContainer;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * ivClose and ivMore are both ImageView, and tvSubtitle, tvDesc and tvTitle are all TextView.
     * Their order must match the subclass's call, or the wrong views are stored.
     */
    public LottieBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clRoot, androidx.appcompat.widget.AppCompatImageView ivIcon
        , android.widget.ImageView ivClose, android.widget.ImageView ivMore
        , android.widget.LinearLayout llContainer, com.airbnb.lottie.LottieAnimationView lottieView
        , android.widget.TextView tvSubtitle, android.widget.TextView tvDesc
        , android.widget.TextView tvTitle, android.view.View viewFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivIcon = ivIcon;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.lottieView = lottieView;
        this.tvTitle = tvTitle;
    }

  public static LottieBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_reward_new, null, false);
  }
}
