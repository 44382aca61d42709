/*
 * Abstract binding that holds eleven views of a layout, among them a TabLayout, a ViewPager2 and a
 * FrameLayout named flLogin, as public final fields. A subclass such as LoginPageBinding finds the
 * views and passes them in, and the constructor stores each one under the field of the same name.
 * There is no inflate() here, so instances come only through a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public abstract class PageLayoutBinding extends ViewDataBinding {
    public final FrameLayout flLogin;
    public final RtlCompatImageView ivBack;
    public final LinearLayout llBottom;
    public final RelativeLayout llTop;
    public final TabLayout tabLayout;
    public final TextView tvAdd;
    public final TextView tvCancel;
    public final TextView tvDownload;
    public final TextView tvRemain;
    public final TextView tvTitle;
    public final ViewPager2 vpPage;

    /**
     * The five TextView parameters share a type, so passing them out of this alphabetical order
     * compiles but stores the wrong views.
     */
    public PageLayoutBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout flLogin, RtlCompatImageView ivBack, LinearLayout llBottom, RelativeLayout llTop, TabLayout tabLayout, TextView tvAdd, TextView tvCancel, TextView tvDownload, TextView tvRemain, TextView tvTitle, ViewPager2 vpPage) {
        super(bindingComponent, view, localFieldCount);
        this.flLogin = flLogin;
        this.ivBack = ivBack;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.tabLayout = tabLayout;
        this.tvAdd = tvAdd;
        this.tvCancel = tvCancel;
        this.tvDownload = tvDownload;
        this.tvRemain = tvRemain;
        this.tvTitle = tvTitle;
        this.vpPage = vpPage;
    }
}
