/*
 * Abstract binding for a layout holding a single RecyclerView, plus a TrendingViewModel variable
 * that concrete layouts receive through setListItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.trending.TrendingViewModel;

public abstract class BaseRecyclerBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public TrendingViewModel mListItem;

  public final RecyclerView recyclerView;

  public BaseRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
  /**
   * Abstract, so each concrete layout decides what storing the item means. This class never
   * assigns mListItem.
   */
  public abstract void setListItem(TrendingViewModel listItem);

}
