/*
 * Concrete binding for a RelativeLayout-rooted layout with 24 id-mapped views, including
 * ShapeableImageViews, a RingProgressBar, a Barrier and two Spaces. The public constructor
 * collects them with mapBindings, and the private one passes them to RingProgressBaseBinding in
 * that class's parameter order. With no variables or expressions, mDirtyFlags only records whether
 * a scheduled pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;

public class MediaItemBinding2 extends RingProgressBaseBinding {
    /**
     * Slot 0 is the root and the 24 ids take slots 1 to 24, so the array has 25 entries; adding a
     * view id means adding a slot here and raising that count.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.contentIndicator, 1);
        sViewsWithIds.put(R.id.clPic, 2);
        sViewsWithIds.put(R.id.ivPic, 3);
        sViewsWithIds.put(R.id.ivLabel, 4);
        sViewsWithIds.put(R.id.ivPlay, 5);
        sViewsWithIds.put(R.id.mask, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.ivDownloadAgain, 8);
        sViewsWithIds.put(R.id.ivRetry, 9);
        sViewsWithIds.put(R.id.clProfile, 10);
        sViewsWithIds.put(R.id.ivProfile, 11);
        sViewsWithIds.put(R.id.tvUsername, 12);
        sViewsWithIds.put(R.id.ivMore, 13);
        sViewsWithIds.put(R.id.vMoreRedDot, 14);
        sViewsWithIds.put(R.id.btnLeftBarrier, 15);
        sViewsWithIds.put(R.id.ivShare, 16);
        sViewsWithIds.put(R.id.ivExtract, 17);
        sViewsWithIds.put(R.id.viewTopShadow, 18);
        sViewsWithIds.put(R.id.viewBar, 19);
        sViewsWithIds.put(R.id.clBtnUp, 20);
        sViewsWithIds.put(R.id.spaceRight, 21);
        sViewsWithIds.put(R.id.ivBtnUp, 22);
        sViewsWithIds.put(R.id.sp_extract, 23);
        sViewsWithIds.put(R.id.tvExtractTips, 24);
    }

    public MediaItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, sViewsWithIds));
    }

    private MediaItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: btnLeftBarrier
        // (15) first, then clBtnUp (20), clPic (2), clProfile (10), contentIndicator (1) and so
        // on, ending with viewBar (19) and viewTopShadow (18). The casts fix each id's view type,
        // so slot 3 (ivPic) and slot 11 (ivProfile) must be ShapeableImageViews and slot 7 a
        // RingProgressBar. A layout change that alters one of these types throws
        // ClassCastException on construction.
        super(bindingComponent, view, 0, (Barrier) bindings[15], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[10], (View) bindings[1], (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[17], (ImageView) bindings[4], (AppCompatImageView) bindings[13], (ShapeableImageView) bindings[3], (ImageView) bindings[5], (ShapeableImageView) bindings[11], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[16], (View) bindings[6], (RingProgressBar) bindings[7], (Space) bindings[23], (Space) bindings[21], (TextView) bindings[24], (TextView) bindings[12], (View) bindings[14], (View) bindings[19], (View) bindings[18]);
        // invalidateAll() below replaces this with 1.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding(view).
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings() report pending work until the next
            // executeBindings().
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
