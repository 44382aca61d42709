/*
 * Concrete binding for a layout holding a RecyclerView list and a Banner view under a LinearLayout
 * root. The views come from mapBindings' array and go to BannerListBinding in slot order.
 * mDirtyFlags, guarded by this object's lock, is set to 1 by invalidateAll() and cleared by
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.banner.Banner;

public class SettingBannerBinding extends BannerListBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.rvList, 1);
    VIEW_IDS.put(R.id.settingBannerAd, 2);
  }

  public long mDirtyFlags = -1L;

  public SettingBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots: the root at 0, rvList at 1 and settingBannerAd at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private SettingBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1], (Banner) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // This is the last step, after both tags are set, so the first requested rebind sees a fully
    // built binding.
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
    // Nonzero flags mean a rebind is pending. The read takes the same lock as the writes.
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
