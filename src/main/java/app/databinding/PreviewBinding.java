/*
 * Concrete binding for the single preview screen. mapBindings gathers the root ConstraintLayout
 * and seventeen id-mapped views into an 18-slot array, and the private constructor casts and
 * reorders them into BasePreviewBinding's fields. Once the root is tagged with this binding,
 * invalidateAll() marks it dirty and requests a rebind, and executeBindings() only clears
 * mDirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.PreviewTopBar;
import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public class PreviewBinding extends BasePreviewBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.vp2AlbumPreview, 1);
    VIEW_IDS.put(R.id.previewTopBar, 2);
    VIEW_IDS.put(R.id.llIndicator, 3);
    VIEW_IDS.put(R.id.loading, 4);
    VIEW_IDS.put(R.id.mask, 5);
    VIEW_IDS.put(R.id.progressBar, 6);
    VIEW_IDS.put(R.id.clProfile, 7);
    VIEW_IDS.put(R.id.clUser, 8);
    VIEW_IDS.put(R.id.ivAvatar, 9);
    VIEW_IDS.put(R.id.tvUserName, 10);
    VIEW_IDS.put(R.id.clDesc, 11);
    VIEW_IDS.put(R.id.tvDesc, 12);
    VIEW_IDS.put(R.id.tvFold, 13);
    VIEW_IDS.put(R.id.ivDownload, 14);
    VIEW_IDS.put(R.id.clRemain, 15);
    VIEW_IDS.put(R.id.tvRemain, 16);
    VIEW_IDS.put(R.id.tvAdd, 17);
  }

  /**
   * Starts as -1, with all bits set. invalidateAll() in the constructor replaces it with 1, and
   * executeBindings() later sets it to 0.
   */
  public long mDirtyFlags = -1L;

  public PreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is slot 0 for the root plus ids 1 to 17. For instance, R.id.loading fills slot 4 and
    // becomes loadingBar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
  }

  private PreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: clDesc is slot 11, and the
    // ViewPager2 in slot 1 comes last.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[7],
        (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[0],
        (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[14], (LinearLayout) bindings[3],
        (ContentLoadingProgressBar) bindings[4], (View) bindings[5], (PreviewTopBar) bindings[2],
        (RingProgressBar) bindings[6], (TextView) bindings[17], (AppCompatTextView) bindings[12],
        (AppCompatTextView) bindings[13], (TextView) bindings[16], (AppCompatTextView) bindings[10],
        (ViewPager2) bindings[1]);
    // The superclass set clRoot from bindings[0], so this clears the root layout's tag through
    // that field.
    this.clRoot.setTag(null);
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
    // Checks under the writers' lock. Any nonzero value means executeBindings() has not run since
    // the last invalidateAll().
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
