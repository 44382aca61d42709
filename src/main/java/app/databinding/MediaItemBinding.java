/*
 * Binds a media item view with a top bar and a picture area. The top bar holds back and title
 * views. The picture area holds labels, a mask, a ring progress bar, download-again and retry
 * images, an info row with extract, play and share images, and a content frame. The public
 * constructor finds eighteen views by id. The private one casts them into MediaItemBindingBase's
 * parameter order, clears slot 0's tag and registers the binding on the root view. dirtyFlags
 * holds no data, only whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.RingProgressBar;
import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public class MediaItemBinding extends MediaItemBindingBase {

    /**
     * Every bit is set at first. invalidateAll in the constructor sets it to 1, and
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.clPic, 4);
        sViewsWithIds.put(R.id.ivPic, 5);
        sViewsWithIds.put(R.id.ivLabel, 6);
        sViewsWithIds.put(R.id.ivCompleteLabel, 7);
        sViewsWithIds.put(R.id.mask, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.ivDownloadAgain, 10);
        sViewsWithIds.put(R.id.ivRetry, 11);
        sViewsWithIds.put(R.id.llInfo, 12);
        sViewsWithIds.put(R.id.ivExtract, 13);
        sViewsWithIds.put(R.id.viewSpace1, 14);
        sViewsWithIds.put(R.id.ivPlay, 15);
        sViewsWithIds.put(R.id.ivShare, 16);
        sViewsWithIds.put(R.id.viewLine, 17);
        sViewsWithIds.put(R.id.flContent, 18);
    }

    public MediaItemBinding(DataBindingComponent bindingComponent, View view) {
        // Nineteen slots: the ConstraintLayout at 0 and the eighteen ids at 1 to 18, so the count
        // must grow with the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, null, sViewsWithIds));
    }

    private MediaItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in the base constructor's order, not their own. Slot 4 (clPic) comes first as
        // the picture layout, slot 18 (flContent) as the content frame, and slot 9 (progressBar)
        // as the RingProgressBar. A layout view of another type fails the cast with
        // ClassCastException.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[4], (FrameLayout) bindings[18],
                (RtlCompatImageView) bindings[2], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[10],
                (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[6], (ShapeableImageView) bindings[5],
                (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[16],
                (LinearLayout) bindings[12], (RelativeLayout) bindings[1], (View) bindings[8],
                (RingProgressBar) bindings[9], (TextView) bindings[3], (View) bindings[17], (View) bindings[14]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty right after construction and requests a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        super.requestRebind();
        return;
    }

    @Override
    public boolean onFieldChange(int observableFieldId, Object obj, int fieldId) {
        return false;
    }
}
