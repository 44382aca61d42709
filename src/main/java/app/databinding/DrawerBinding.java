package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.vip.SubscriptionViewModel;

import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2;

/**
 * Abstract base for the drawer layout. A subclass supplies setViewModel and the actual binding
 * work.
 */
public abstract class DrawerBinding extends ViewDataBinding {

    /**
     * Holds no value until a subclass sets it.
     */
    public SubscriptionViewModel mViewModel;
    public final ConstraintLayout clMenu;
    public final View divider;
    public final View divider0;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivDownload;
    public final AppCompatImageView ivExternal;
    public final AppCompatImageView ivRepost;
    public final AppCompatImageView ivSetting;
    public final ImageView ivShortCut1;
    public final ImageView ivShortCut2;
    public final AppCompatImageView ivUpdated;
    public final LeftDrawerLayout2 llLeftMenu;
    public final View lvLine1;
    public final LinearLayout rlDownloadList;
    public final LinearLayout rlItemExternal;
    public final RelativeLayout rlItemPrivacy;
    public final LinearLayout rlItemRate;
    public final LinearLayout rlItemService;
    public final RelativeLayout rlRepost;
    public final RelativeLayout rlSetting;
    public final RelativeLayout rlShortCut;
    public final TextView tvExternal;
    public final TextView tvRepost;
    public final TextView tvSetting;
    public final TextView tvShortCut;
    public final AppCompatTextView tvTitle;
    public final ViewPager2 vpSetting;
    public final FrameLayout vsRate;

    /**
     * Subclasses pass every view positionally. Several neighbouring parameters share a type (the
     * AppCompatImageView and RelativeLayout runs), so a reordering would compile and silently swap
     * views.
     */
    public DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Space space, ConstraintLayout clMenu, View divider, View divider0
            , DrawerLayout drawerLayout, AppCompatImageView ivBack, AppCompatImageView ivClose
            , AppCompatImageView ivDownload, AppCompatImageView ivExternal
            , AppCompatImageView ivRepost, AppCompatImageView ivSetting, ImageView ivShortCut1
            , ImageView unusedImageView, ImageView ivShortCut2, AppCompatImageView ivUpdated
            , AppCompatImageView unusedIconView, LeftDrawerLayout2 llLeftMenu
            , View lvLine1, LinearLayout rlDownloadList, LinearLayout rlItemExternal
            , RelativeLayout rlItemPrivacy, LinearLayout rlItemRate, LinearLayout rlItemService
            , RelativeLayout rlRepost, RelativeLayout rlSetting, RelativeLayout rlShortCut
            , TextView tvExternal, TextView tvRepost, TextView tvSetting, TextView tvShortCut
            , AppCompatTextView tvTitle, View vLine2, ViewPager2 vpSetting, FrameLayout vsRate) {

        // The base constructor must run before any field is set. _localFieldCount sizes the
        // observer slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.clMenu = clMenu;
        this.divider = divider;
        this.divider0 = divider0;
        this.drawerLayout = drawerLayout;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivDownload = ivDownload;
        this.ivExternal = ivExternal;
        this.ivRepost = ivRepost;
        this.ivSetting = ivSetting;
        this.ivShortCut1 = ivShortCut1;
        this.ivShortCut2 = ivShortCut2;
        this.ivUpdated = ivUpdated;
        this.llLeftMenu = llLeftMenu;
        this.lvLine1 = lvLine1;
        this.rlDownloadList = rlDownloadList;
        this.rlItemExternal = rlItemExternal;
        this.rlItemPrivacy = rlItemPrivacy;
        this.rlItemRate = rlItemRate;
        this.rlItemService = rlItemService;
        this.rlRepost = rlRepost;
        this.rlSetting = rlSetting;
        this.rlShortCut = rlShortCut;
        this.tvExternal = tvExternal;
        this.tvRepost = tvRepost;
        this.tvSetting = tvSetting;
        this.tvShortCut = tvShortCut;
        this.tvTitle = tvTitle;
        this.vpSetting = vpSetting;
        this.vsRate = vsRate;
    }

    /**
     * Each concrete subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(SubscriptionViewModel viewModel);
}
