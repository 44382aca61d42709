package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;

import instagram.video.downloader.story.saver.R;

import preview.WallpaperPreviewViewModel;

/**
 * Binds the set-wallpaper layout under a LinearLayout root at slot 0. The viewModel variable is
 * held for the screen; no view expression reads it.
 */
public class ActivitySetPhotoWallpaperBinding extends ViewDataBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.ivBack, 1);
    VIEW_IDS.put(R.id.tabLayout, 2);
    VIEW_IDS.put(R.id.previewPhoto, 3);
    VIEW_IDS.put(R.id.previewVideo, 4);
    VIEW_IDS.put(R.id.llSetBtn, 5);
    VIEW_IDS.put(R.id.tvSetHome, 6);
    VIEW_IDS.put(R.id.tvSetScreenLock, 7);
    VIEW_IDS.put(R.id.llSetWallpaper, 8);
    VIEW_IDS.put(R.id.tvSetWallpaper, 9);
  }

  public final ImageView ivBack;
  public final TabLayout tabLayout;
  public final ImageView previewPhoto;
  public final StyledPlayerView previewVideo;
  public final LinearLayout llSetBtn;
  public final TextView tvSetHome;
  public final TextView tvSetScreenLock;
  public final LinearLayout llSetWallpaper;
  public final TextView tvSetWallpaper;

  protected WallpaperPreviewViewModel mViewModel;

  public long mDirtyFlags = -1L;

  public ActivitySetPhotoWallpaperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }

  private ActivitySetPhotoWallpaperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivBack = (ImageView) bindings[1];
    this.tabLayout = (TabLayout) bindings[2];
    this.previewPhoto = (ImageView) bindings[3];
    this.previewVideo = (StyledPlayerView) bindings[4];
    this.llSetBtn = (LinearLayout) bindings[5];
    this.tvSetHome = (TextView) bindings[6];
    this.tvSetScreenLock = (TextView) bindings[7];
    this.llSetWallpaper = (LinearLayout) bindings[8];
    this.tvSetWallpaper = (TextView) bindings[9];
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public WallpaperPreviewViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable WallpaperPreviewViewModel viewModel) {
    this.mViewModel = viewModel;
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
