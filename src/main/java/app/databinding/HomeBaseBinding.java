package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the home screen views. Subclasses supply every view by position and implement
 * setHomeViewModel.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    @NonNull
    public final selnevia.instagram.video.downloader.photo.view.view.HomeTaskView homeTaskView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMenu;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvSubtitle;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final android.widget.TextView tvTip;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public app.trending.TrendingViewModel mViewModel;

    /**
     * Many parameters share a type. ivAvatar, ivBack, ivMenu and ivSearch are AppCompatImageView;
     * tvTitle, tvSubtitle and tvTip are TextView; spSearch and spStep are Space. A swapped pair
     * compiles but stores the wrong view, so subclasses must keep exactly this order.
     */
    public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adContainer, com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout clContent, androidx.cardview.widget.CardView cardView
        , android.widget.EditText etSearch, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , selnevia.instagram.video.downloader.photo.view.view.HomeTaskView homeTaskView, androidx.appcompat.widget.AppCompatImageView ivAvatar
        , selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView includeTitle, androidx.appcompat.widget.AppCompatImageView ivBack
        , androidx.appcompat.widget.AppCompatImageView ivMenu, androidx.appcompat.widget.AppCompatImageView ivSearch
        , androidx.constraintlayout.widget.ConstraintLayout llTips, android.widget.Space spSearch
        , android.widget.Space spStep, com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView tvTitle, android.widget.TextView tvSubtitle
        , RelativeLayout rlBottom, android.widget.TextView tvTip
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.appBarLayout = appBarLayout;
        this.clContent = clContent;
        this.cardView = cardView;
        this.etSearch = etSearch;
        this.coordinatorLayout = coordinatorLayout;
        this.homeTaskView = homeTaskView;
        this.ivBack = ivBack;
        this.ivMenu = ivMenu;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.rlBottom = rlBottom;
        this.tvTip = tvTip;
        this.viewPager = viewPager;
    }

    /**
     * Subclasses implement this. The argument may be null, per its annotation.
     */
    public abstract void setHomeViewModel(@Nullable app.trending.TrendingViewModel HomeViewModel);

}
