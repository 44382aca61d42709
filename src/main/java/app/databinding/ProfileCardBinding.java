/*
 * Abstract binding for the recommend-without-login layout that holds six of the nine views its
 * constructor receives; clNoLogin, cvAdContainer and tvLoginTips are accepted but not stored. The
 * static inflate builds the concrete binding through DataBindingUtil without a parent.
 */
package app.databinding;

import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProfileCardBinding
        extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final FrameLayout flProfile;
    public final ShapeableImageView ivProfile;
    public final LinearLayout llLogin;
    public final TextView tvName;
    public final TextView tvPrivacyPolicy;
    public static final int DEFAULT_MODE = 0;


    /**
     * Parameters are in alphabetical order of the view ids, and a subclass must pass its mapped
     * views in that same order.
     */
    public ProfileCardBinding(Object bindingComponent, View root, int localFieldCount,
                              FrameLayout adContainer,
                              ConstraintLayout clNoLogin,
                              MaterialCardView cvAdContainer,
                              FrameLayout flProfile,
                              ShapeableImageView ivProfile,
                              LinearLayout llLogin,
                              TextView tvLoginTips,
                              TextView tvName, TextView tvPrivacyPolicy
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.flProfile = flProfile;
        this.ivProfile = ivProfile;
        this.llLogin = llLogin;
        this.tvName = tvName;
        this.tvPrivacyPolicy = tvPrivacyPolicy;

    }

  /**
   * With a null parent and attachToRoot false, the root gets no layout parameters from a parent
   * and is not attached, so the caller must add binding.getRoot() to a view hierarchy.
   */
  public static ProfileCardBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_download_recommend_nologin, null, false);
  }
}
