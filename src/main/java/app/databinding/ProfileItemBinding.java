/*
 * Concrete binding for a profile item layout. mapBindings collects the root ConstraintLayout and
 * four id-mapped views into a five-slot array, and the private constructor passes them to
 * SimpleItemBinding in that class's parameter order. This object's lock guards mDirtyFlags, which
 * the constructor's invalidateAll() sets to 1 and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class ProfileItemBinding extends SimpleItemBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.flProfile, 1);
    VIEW_IDS.put(R.id.viewProfileBg, 2);
    VIEW_IDS.put(R.id.ivProfile, 3);
    VIEW_IDS.put(R.id.tvName, 4);
  }

  public long mDirtyFlags = -1L;

  public ProfileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: the root at 0, then flProfile, viewProfileBg, ivProfile and tvName at
    // 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // viewProfileBg comes from slot 2 but is passed last, after ivProfile (slot 3) and tvName
    // (slot 4).
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1],
        (AppCompatImageView) bindings[3], (TextView) bindings[4], (View) bindings[2]);
    // container is a superclass field, read here only after super() has returned.
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Returns true while any bit of mDirtyFlags is set. It checks under the same lock that
   * executeBindings() and invalidateAll() use.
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
    // Always returns false: with a local field count of 0, no observed field exists whose change
    // could call for a rebind.
    return false;
  }
}
