package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.trending.TrendingViewModel;

import instagram.video.downloader.story.saver.R;

public class ExploreBinding extends CustomListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Three ids plus the root in slot 0 give the 4 slots passed to mapBindings().
      sViewsWithIds.put(R.id.rvExplore, 1);
      sViewsWithIds.put(R.id.scrollLoadFail, 2);
      sViewsWithIds.put(R.id.tvReload, 3);
  }

  public ExploreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ExploreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView) bindings[1]
        , (selnevia.instagram.video.downloader.photo.view.view.ExtScrollView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    // Ties this binding to its root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0x0L;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses bit 0x2 rather than 0x1. Either nonzero value makes hasPendingBindings() return
        // true.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so this always returns false.
    return false;
  }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
/**
 * Stores nothing and sets no dirty bit. mListItem keeps its old value, and passing a model here
 * changes nothing on screen.
 */
@Override
public void setListItem(TrendingViewModel listItem) {
    // no view in this layout is bound to the list item
}
}
