/*
 * Concrete binding whose only mapped view is rvMain under a RelativeLayout root. The constructor
 * tags the root with this binding and requests the first rebind, and mDirtyFlags, kept under the
 * object lock, tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

public class RecyclerBinding extends BaseRecyclerBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.rvMain, 1);
  }

  public long mDirtyFlags = -1L;

  public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are two slots: the root RelativeLayout at 0 and rvMain at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
  }

  private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the writers' lock, and stays true until executeBindings() resets the flags to 0.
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
    // Called after the lock is released, so the rebind request is made outside the synchronized
    // block.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    return false;
  }
}
