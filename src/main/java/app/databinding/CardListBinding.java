/*
 * Abstract binding that exposes a saved-media card layout's views as public final fields: the
 * card, cover image, mask, nested list and title, subtitle and count texts. Callers get an
 * instance through the static inflate method, which lets DataBindingUtil build the concrete
 * binding for R.layout.layout_my_saved_media.
 */
package app.databinding;

import android.view.ViewGroup;
import instagram.video.downloader.story.saver.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
    public static final int sIncludeIndex;
    public final CardView cardView;
    public final ImageView ivCover;
    public final View maskView;
    public final RecyclerView recyclerView;
    public final TextView tvCount;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    static {
        sIncludeIndex = 0;
    }

    /**
     * Views are assigned by parameter position, not by type. The title, subtitle and count are all
     * TextViews, so a subclass that reorders them still compiles but fills the wrong fields.
     */
    public CardListBinding(Object bindingComponent, View view, int localFieldCount, CardView cardView, ImageView imageView, View maskView, RecyclerView recyclerView, TextView titleView, TextView subtitleView, TextView extraTextView, TextView countView) {
        super(bindingComponent, view, localFieldCount);
        this.cardView = cardView;
        this.ivCover = imageView;
        this.maskView = maskView;
        this.recyclerView = recyclerView;
        this.tvTitle = titleView;
        this.tvSubtitle = subtitleView;
        this.tvCount = countView;
    }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view to
   * a parent later.
   */
  public static CardListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_my_saved_media, root, attachToRoot);
  }
}
