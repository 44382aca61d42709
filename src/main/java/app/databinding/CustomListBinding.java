/*
 * Abstract binding for the list screen inflated from fragment_content_explore, exposing its
 * recycler, scroll view and empty-state text and leaving setListItem, which takes a
 * TrendingViewModel, to a concrete subclass. inflate goes through DataBindingUtil, which picks the
 * binding class generated for that layout.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.trending.TrendingViewModel;

import selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView;
import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

public abstract class CustomListBinding
        extends ViewDataBinding {
    public final CustomRecyclerView rvList;
    public final ExtScrollView scrollView;
    public final TextView tvEmpty;

    public static final int DEFAULT_MODE = 0;


    public CustomListBinding(Object bindingComponent, View root, int localFieldCount, CustomRecyclerView rvList, ExtScrollView scrollView, TextView tvEmpty
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvList = rvList;
        this.scrollView = scrollView;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setListItem(TrendingViewModel listItem);

  /**
   * With attachToRoot false the root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  public static CustomListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_content_explore, root, attachToRoot);
  }
}
