/*
 * Concrete binding for a speed-selection layout. mapBindings builds a three-slot array of the root
 * LinearLayout, a TextView and a RecyclerView, and the private constructor passes the list and the
 * text view to BaseSpeedBinding. A single long, kept under this object's lock, records whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

public class SpeedBinding extends BaseSpeedBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.tvSpeed, 1);
    VIEW_IDS.put(R.id.rvMain, 2);
  }

  public long mDirtyFlags = -1L;

  public SpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, tvSpeed is slot 1 and rvMain is slot 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private SpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor wants the RecyclerView first, so slot 2 is passed ahead of slot 1.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only clears the flags. No view is updated, so a rebind leaves the layout unchanged.
        mDirtyFlags = 0;
    }
  }

  /**
   * Returns true while mDirtyFlags is nonzero. It checks under the same lock as executeBindings()
   * and invalidateAll().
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
    return false;
  }
}
