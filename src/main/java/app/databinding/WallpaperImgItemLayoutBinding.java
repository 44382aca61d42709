package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

/**
 * Binds one wallpaper thumbnail tab: the FrameLayout root (itemContainer, slot 0) holding the
 * picture and the selection mark.
 */
public class WallpaperImgItemLayoutBinding extends ViewDataBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.ivPic, 1);
    VIEW_IDS.put(R.id.ivSelect, 2);
  }

  public final FrameLayout itemContainer;
  public final ImageView ivPic;
  public final ImageView ivSelect;

  public long mDirtyFlags = -1L;

  public WallpaperImgItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }

  private WallpaperImgItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemContainer = (FrameLayout) bindings[0];
    this.ivPic = (ImageView) bindings[1];
    this.ivSelect = (ImageView) bindings[2];
    this.itemContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public static WallpaperImgItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.wallpaper_img_item_layout, root, attachToRoot);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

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
