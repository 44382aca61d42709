/*
 * Abstract binding that gives callers the list RecyclerView and the Banner view of one inflated
 * layout. Subclasses supply both views through the constructor, and inflate() lets DataBindingUtil
 * build the concrete binding for the layout.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selnevia.instagram.video.downloader.photo.view.banner.Banner;

public abstract class BannerListBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final RecyclerView recyclerView;
   public final Banner banner;

   static {
      DEFAULT_VALUE = 0;
   }

   public BannerListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Banner banner) {
      super(_bindingComponent, _root, _localFieldCount);
      this.recyclerView = recyclerView;
      this.banner = banner;
   }

  public static BannerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate returns the generated binding registered for this layout resource,
    // cast to the caller's type; attachToRoot decides whether the inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.layout_left_drawer2, root, attachToRoot);
  }
}
