/*
 * Abstract binding for a layout built around a DrawerLayout, a ViewPager2 and a web container. A
 * subclass passes in every view it has found, and this constructor keeps most of them in public
 * final fields that callers reach directly. The only mutable state is mViewModel, a
 * SubscriptionViewModel whose assignment and binding are left to the subclass through
 * setViewModel. Rebinding logic is not defined here; it comes from ViewDataBinding and the
 * subclass.
 */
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

public abstract class DrawerBinding extends ViewDataBinding {

    /**
     * Not final and never assigned by this class, so it stays null until a subclass sets it.
     */
    public SubscriptionViewModel mViewModel;
    public final ConstraintLayout clDeleteActionBar;
    public final View divider;
    public final View divider0;
    public final DrawerLayout drawerLayout;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivBrowser;
    public final AppCompatImageView ivDeleteAll;
    public final AppCompatImageView ivDownload;
    public final AppCompatImageView ivEnableBatchDelete;
    public final AppCompatImageView ivHome;
    public final ImageView ivNoAds;
    public final ImageView ivOpenIns;
    public final AppCompatImageView ivSelectAll;
    public final LeftDrawerLayout2 leftDrawerContent;
    public final View lineTop;
    public final LinearLayout llBottom;
    public final LinearLayout llBrowser;
    /**
     * Declared as a RelativeLayout to match its constructor argument, unlike the
     * LinearLayout-typed llBrowser and llHome beside it. Casting it to LinearLayout would
     * therefore fail at run time.
     */
    public final RelativeLayout llDownload;
    public final LinearLayout llHome;
    public final LinearLayout llMembership;
    public final RelativeLayout rlActionBar;
    public final RelativeLayout rlContent;
    public final RelativeLayout rlOpenDrawer;
    public final TextView tvBrowser;
    public final TextView tvDownload;
    public final TextView tvHome;
    public final TextView tvMembership;
    public final AppCompatTextView tvSelectedNum;
    public final ViewPager2 viewPager;
    public final FrameLayout webContainer;

    /**
     * Takes 34 views in a fixed positional order that a subclass must match exactly. Many of the
     * views share a type, so a swapped pair would still compile and end up in the wrong field.
     * centerSpace, ivOpenDrawer, ivTitle and viewLine are accepted but are not kept in any field
     * here.
     */
    public DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Space centerSpace, ConstraintLayout clDeleteActionBar, View divider, View divider0
            , DrawerLayout drawerLayout, AppCompatImageView ivBack, AppCompatImageView ivBrowser
            , AppCompatImageView ivDeleteAll, AppCompatImageView ivDownload
            , AppCompatImageView ivEnableBatchDelete, AppCompatImageView ivHome, ImageView ivNoAds
            , ImageView ivOpenDrawer, ImageView ivOpenIns, AppCompatImageView ivSelectAll
            , AppCompatImageView ivTitle, LeftDrawerLayout2 leftDrawerContent
            , View lineTop, LinearLayout llBottom, LinearLayout llBrowser
            , RelativeLayout llDownload, LinearLayout llHome, LinearLayout llMembership
            , RelativeLayout rlActionBar, RelativeLayout rlContent, RelativeLayout rlOpenDrawer
            , TextView tvBrowser, TextView tvDownload, TextView tvHome, TextView tvMembership
            , AppCompatTextView tvSelectedNum, View viewLine, ViewPager2 viewPager, FrameLayout webContainer) {

        // _localFieldCount sizes ViewDataBinding's table of observed local fields, so it must
        // cover every observable value the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.clDeleteActionBar = clDeleteActionBar;
        this.divider = divider;
        this.divider0 = divider0;
        this.drawerLayout = drawerLayout;
        this.ivBack = ivBack;
        this.ivBrowser = ivBrowser;
        this.ivDeleteAll = ivDeleteAll;
        this.ivDownload = ivDownload;
        this.ivEnableBatchDelete = ivEnableBatchDelete;
        this.ivHome = ivHome;
        this.ivNoAds = ivNoAds;
        this.ivOpenIns = ivOpenIns;
        this.ivSelectAll = ivSelectAll;
        this.leftDrawerContent = leftDrawerContent;
        this.lineTop = lineTop;
        this.llBottom = llBottom;
        this.llBrowser = llBrowser;
        this.llDownload = llDownload;
        this.llHome = llHome;
        this.llMembership = llMembership;
        this.rlActionBar = rlActionBar;
        this.rlContent = rlContent;
        this.rlOpenDrawer = rlOpenDrawer;
        this.tvBrowser = tvBrowser;
        this.tvDownload = tvDownload;
        this.tvHome = tvHome;
        this.tvMembership = tvMembership;
        this.tvSelectedNum = tvSelectedNum;
        this.viewPager = viewPager;
        this.webContainer = webContainer;
    }

    /**
     * Abstract, so each subclass decides how the model is stored in mViewModel and which views it
     * drives. This class never calls it.
     */
    public abstract void setViewModel(SubscriptionViewModel viewModel);
}
