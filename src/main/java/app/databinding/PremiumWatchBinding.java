/*
 * Binds a layout of ten id-mapped views with no binding expressions onto MultiViewBaseBinding. The
 * table assigns slots, and the private constructor passes them in the base class's order. The
 * dirty flag only records whether the invalidate-all pass from construction has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class PremiumWatchBinding extends MultiViewBaseBinding  {

    /**
     * Slot 0 is the root and the table runs from 1 to 10, so mapBindings is asked for 11 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.ivTop, 1);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.ivClose, 2);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.tvContent, 3);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.clWatch, 4);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.pbWatch, 5);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.ivWatch, 6);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.tvWatch, 7);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.clPremium, 8);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.ivDiscount, 9);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.tvDesc, 10);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public PremiumWatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PremiumWatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: clPremium (slot 8) comes first
        // and tvWatch (slot 7) last. Each cast must match the layout's view class, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[4],
                (ImageView) bindings[2], (ImageView) bindings[9], (TextView) bindings[1], (ImageView) bindings[6],
                (ContentLoadingProgressBar) bindings[5], (TextView) bindings[3], (TextView) bindings[10],
                (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so a later lookup for that root
        // can return it.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 0x1 and schedules executeBindings, which clears it.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int bindingIndex, @Nullable Object variable, int rowIndex) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
