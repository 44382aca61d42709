/*
 * Abstract base that holds typed references to a main screen's views as public final fields. A
 * subclass constructor fills them once, passing sixteen views in a fixed order, and supplies the
 * binding hooks of ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRemain;

    @NonNull
    public final android.widget.FrameLayout familyAd;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivExtract;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMore;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivScreenFull;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivShare;

    /**
     * Typed as plain View; MainActivityBinding passes the view with id remainBg here.
     */
    @NonNull
    public final android.view.View viewRemainBg;

    @NonNull
    public final android.widget.TextView tvAdd;

    @NonNull
    public final android.widget.TextView tvExtractTips;

    @NonNull
    public final android.widget.TextView tvRemain;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpMain;

    /**
     * Four parameters are AppCompatImageView, three are TextView and three are plain View
     * (viewRemainBg, viewLine, viewTopBg). Swapping two of the same type compiles but stores the
     * wrong view, so callers must follow this order exactly.
     */
    public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clMore, androidx.constraintlayout.widget.ConstraintLayout clRemain
        , android.widget.FrameLayout familyAd, android.widget.ImageView ivBack
        , androidx.appcompat.widget.AppCompatImageView ivExtract, androidx.appcompat.widget.AppCompatImageView ivMore
        , androidx.appcompat.widget.AppCompatImageView ivScreenFull, androidx.appcompat.widget.AppCompatImageView ivShare
        , android.view.View viewRemainBg, android.widget.Space spExtract
        , android.widget.TextView tvAdd, android.widget.TextView tvExtractTips
        , android.widget.TextView tvRemain, android.view.View viewLine
        , android.view.View viewTopBg, androidx.viewpager2.widget.ViewPager2 vpMain
    ) {
        // Reserves _localFieldCount observable slots; MainActivityBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clRemain = clRemain;
        this.familyAd = familyAd;
        this.ivBack = ivBack;
        this.ivExtract = ivExtract;
        this.ivMore = ivMore;
        this.ivScreenFull = ivScreenFull;
        this.ivShare = ivShare;
        this.viewRemainBg = viewRemainBg;
        this.tvAdd = tvAdd;
        this.tvExtractTips = tvExtractTips;
        this.tvRemain = tvRemain;
        this.vpMain = vpMain;
    }

}
