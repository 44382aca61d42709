/*
 * Abstract binding base that stores a tabbed layout's seven views, including a TabLayout, a
 * ViewPager2 and a RecyclerView, as public final fields for a subclass and its callers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

public abstract class TabsBinding2 extends ViewDataBinding {

    // Always 0; not read by this class.
    public static final int DEFAULT_VALUE;
    public final RecyclerView categoryRecyclerview;
    public final LinearLayout clContent;
    /**
     * Declared as the app's ExtScrollView rather than a plain ScrollView, so callers can use its
     * own methods without a cast.
     */
    public final ExtScrollView scrollView;
    public final TabLayout tabLayout;
    public final TopicsSelectedLayout topicsSelectedLayout;
    public final TextView tvTitle;
    public final ViewPager2 vpContent;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * All seven views are kept, in the same order as the fields. _localFieldCount goes to
     * ViewDataBinding to size its observed-field table.
     */
    public TabsBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView categoryRecyclerview, LinearLayout clContent, ExtScrollView scrollView
            , TabLayout tabLayout, TopicsSelectedLayout topicsSelectedLayout, TextView tvTitle
            , ViewPager2 vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryRecyclerview = categoryRecyclerview;
        this.clContent = clContent;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.topicsSelectedLayout = topicsSelectedLayout;
        this.tvTitle = tvTitle;
        this.vpContent = vpContent;
    }

}
