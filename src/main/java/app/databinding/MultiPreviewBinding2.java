/*
 * Abstract binding for a multi-item preview layout that exposes an info panel, a touch-handling
 * frame and a ViewPager2. A concrete subclass passes the three views in constructor order, and
 * callers get one through inflate(), which delegates to DataBindingUtil with the fragment_multi
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import instagram.video.downloader.story.saver.R;
import selnevia.instagram.video.downloader.photo.multipreview.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.view.view.TouchFrameLayout;

public abstract class MultiPreviewBinding2 extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final MultiInfoLayout infoLayout;
   public final TouchFrameLayout touchLayout;
   public final ViewPager2 pager;

   static {
      DEFAULT_VALUE = 0;
   }

   public MultiPreviewBinding2(Object _bindingComponent, View _root, int _localFieldCount, MultiInfoLayout infoLayout, TouchFrameLayout touchLayout, ViewPager2 pager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.infoLayout = infoLayout;
      this.touchLayout = touchLayout;
      this.pager = pager;
   }

   public static MultiPreviewBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // DataBindingUtil returns the generated binding registered for this layout, cast to this
      // type; attachToRoot decides whether the inflated view joins root.
      return DataBindingUtil.inflate(inflater, R.layout.fragment_multi, root, attachToRoot);
   }
}
