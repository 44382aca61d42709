/*
 * Concrete binding for the multi-preview layout. mapBindings finds the root ConstraintLayout, a
 * TouchFrameLayout, a ViewPager2 and a MultiInfoLayout, and the private constructor hands the
 * three child views to MultiPreviewBinding2. Pending-rebind state is a single long kept under this
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.multipreview.MultiInfoLayout;
import selnevia.instagram.video.downloader.photo.view.view.TouchFrameLayout;

public class MultiPreviewBinding extends MultiPreviewBinding2 {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.touchFrameLayout, 1);
    VIEW_IDS.put(R.id.vpMain, 2);
    VIEW_IDS.put(R.id.multiInfoLayout, 3);
  }

  public long mDirtyFlags = -1L;

  public MultiPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four slots: the root at 0, then touchFrameLayout, vpMain and multiInfoLayout at 1,
    // 2 and 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private MultiPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes multiInfoLayout (slot 3) first, then touchFrameLayout (slot 1) and the
    // pager (slot 2).
    super(bindingComponent, root, 0, (MultiInfoLayout) bindings[3], (TouchFrameLayout) bindings[1],
        (ViewPager2) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Clears every flag and sets no view values. After this, hasPendingBindings() reports false
    // until the next invalidateAll().
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Returns true while any bit of mDirtyFlags is set. It reads under the same lock that
   * executeBindings() and invalidateAll() write under.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    // Returns false for any field, because no observed fields were registered (the local field
    // count is 0).
    return false;
  }
}
