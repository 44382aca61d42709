/*
 * Wires the action-sheet layout's views, including a FrameLayout for ads and a RecyclerView, into
 * the superclass through the array built by mapBindings. mDirtyFlags, read and written under this
 * object's lock, is the only state. The constructor marks the binding dirty and asks for a rebind,
 * and executeBindings() just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

public class ActionSheetBinding extends RecyclerBinding4 {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.viewBg, 1);
    VIEW_IDS.put(R.id.clContent, 2);
    VIEW_IDS.put(R.id.ivClose, 3);
    VIEW_IDS.put(R.id.tvOperation, 4);
    VIEW_IDS.put(R.id.rvMain, 5);
    VIEW_IDS.put(R.id.tvDownload, 6);
    VIEW_IDS.put(R.id.adContainer, 7);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll() call narrows it to 1, and
   * executeBindings() clears it to 0.
   */
  public long mDirtyFlags = -1L;

  public ActionSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are eight slots: the root layout at 0 and the seven mapped ids at 1 to 7, so
    // R.id.adContainer lands in bindings[7].
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private ActionSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes views in its own parameter order, not slot order: adContainer (slot 7)
    // comes first and viewBg (slot 1) comes last.
    super(bindingComponent, root, 0, (FrameLayout) bindings[7], (ConstraintLayout) bindings[2],
        (AppCompatImageView) bindings[3], (RecyclerView) bindings[5], (TextView) bindings[6],
        (AppCompatTextView) bindings[4], (View) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Reads the flags under the same lock invalidateAll() and executeBindings() write them with,
    // so the check sees the latest value they stored.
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
