/*
 * Abstract base for a binding that exposes six views of its layout: a watch container, a close
 * icon, a reload icon, a premium row, a Lottie animation view and the watch text. A factory
 * inflates the layout with no parent, and a subclass passes all views to the constructor once.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LottieBaseBinding extends ViewDataBinding {
    public static final int DEFAULT = 0;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clWatch;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivReload;

    @NonNull
    public final android.widget.LinearLayout llGetPremium;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView pbWatch;

    @NonNull
    public final android.widget.TextView tvWatch;

    /**
     * ivReload and ivTop are both ImageView, and tvConfirm, tvTitle and tvWatch are all TextView.
     * Their order must match the subclass's call, or the wrong views are stored.
     */
    public LottieBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clWatch, androidx.appcompat.widget.AppCompatImageView ivClose
        , android.widget.ImageView ivReload, android.widget.ImageView ivTop
        , android.widget.LinearLayout llGetPremium, com.airbnb.lottie.LottieAnimationView pbWatch
        , android.widget.TextView tvConfirm, android.widget.TextView tvTitle
        , android.widget.TextView tvWatch, android.view.View viewOff
    ) {
        // Views are stored as given; nothing here checks them against @NonNull.
        super(_bindingComponent, _root, _localFieldCount);
        this.clWatch = clWatch;
        this.ivClose = ivClose;
        this.ivReload = ivReload;
        this.llGetPremium = llGetPremium;
        this.pbWatch = pbWatch;
        this.tvWatch = tvWatch;
    }

  /**
   * Returns a detached root (null parent, attachToRoot false). The binding class generated for the
   * layout must extend this one, or the assignment from the generic result fails at run time.
   */
  public static LottieBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_reward_new, null, false);
  }
}
