/*
 * Holds typed, final references to a home screen's views as public fields, all filled once by a
 * subclass constructor that passes them in a fixed order. It also keeps a TrendingViewModel
 * reference and declares the setter a subclass implements to supply it. No binding logic lives
 * here, so dirty tracking and rebinding come from ViewDataBinding and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because it defines none of ViewDataBinding's binding hooks; a subclass supplies
 * executeBindings and the rest.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPremium;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final android.widget.EditText etInsUrl;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    @NonNull
    public final selnevia.instagram.video.downloader.photo.view.view.HomeTaskView homeTaskView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClearText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPasteLink;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final android.widget.TextView tvDownload;

    @NonNull
    public final android.widget.TextView tvGetPremium;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final android.widget.TextView tvPremiumDesc;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Public and not final, and nothing in this class reads or writes it, so it is null until a
     * subclass's setter or a caller stores a model.
     */
    public app.trending.TrendingViewModel mViewModel;

    /**
     * Many parameters share a type. ivAlarm, ivClearText, ivPasteLink and ivPremium are AppCompatImageView;
     * tvDownload, tvGetPremium and tvPremiumDesc are TextView; space and space1 are Space. A swapped pair
     * compiles but stores the wrong view, so subclasses must keep exactly this order.
     */
    public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adContainer, com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.constraintlayout.widget.ConstraintLayout clPremium, androidx.cardview.widget.CardView cardView
        , android.widget.EditText etInsUrl, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , selnevia.instagram.video.downloader.photo.view.view.HomeTaskView homeTaskView, androidx.appcompat.widget.AppCompatImageView ivAlarm
        , selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView ivArrowRight, androidx.appcompat.widget.AppCompatImageView ivClearText
        , androidx.appcompat.widget.AppCompatImageView ivPasteLink, androidx.appcompat.widget.AppCompatImageView ivPremium
        , androidx.constraintlayout.widget.ConstraintLayout rlPasteInsUrl, android.widget.Space space
        , android.widget.Space space1, com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView tvDownload, android.widget.TextView tvGetPremium
        , RelativeLayout rlBottom, android.widget.TextView tvPremiumDesc
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // ViewDataBinding reserves _localFieldCount slots for the observables the subclass later
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once here, and arguments are stored as given, with
        // no null check behind the @NonNull markers.
        this.adContainer = adContainer;
        this.appBarLayout = appBarLayout;
        this.clPremium = clPremium;
        this.cardView = cardView;
        this.etInsUrl = etInsUrl;
        this.coordinatorLayout = coordinatorLayout;
        this.homeTaskView = homeTaskView;
        this.ivClearText = ivClearText;
        this.ivPasteLink = ivPasteLink;
        this.tabLayout = tabLayout;
        this.tvDownload = tvDownload;
        this.tvGetPremium = tvGetPremium;
        this.rlBottom = rlBottom;
        this.tvPremiumDesc = tvPremiumDesc;
        this.viewPager = viewPager;
    }

    /**
     * Only declared here, so each subclass decides how the model is stored and which dirty flags
     * it sets; the annotation allows null.
     */
    public abstract void setHomeViewModel(@Nullable app.trending.TrendingViewModel HomeViewModel);

}
