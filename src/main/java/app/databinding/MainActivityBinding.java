/*
 * Binds a main screen layout of sixteen id-mapped views that has no binding expressions. The
 * static table assigns slots, and the private constructor hands them to MainBaseBinding in its
 * parameter order. The dirty flag only records whether the invalidate-all pass from construction
 * has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import instagram.video.downloader.story.saver.R;

public class MainActivityBinding extends MainBaseBinding  {

    /**
     * Slot numbers follow this table, not the base parameters: vpMain is slot 1 but the last
     * argument, and clMore is slot 4 but the first. The 17 below is the highest slot plus the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vpMain, 1);
        sViewsWithIds.put(R.id.viewTopBg, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.clMore, 4);
        sViewsWithIds.put(R.id.ivMore, 5);
        sViewsWithIds.put(R.id.ivShare, 6);
        sViewsWithIds.put(R.id.ivScreenFull, 7);
        sViewsWithIds.put(R.id.ivExtract, 8);
        sViewsWithIds.put(R.id.sp_extract, 9);
        sViewsWithIds.put(R.id.tvExtractTips, 10);
        sViewsWithIds.put(R.id.familyAd, 11);
        sViewsWithIds.put(R.id.remainBg, 12);
        sViewsWithIds.put(R.id.clRemain, 13);
        sViewsWithIds.put(R.id.viewLine, 14);
        sViewsWithIds.put(R.id.tvRemain, 15);
        sViewsWithIds.put(R.id.tvAdd, 16);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException; slots 12, 14 and 2 are cast only to plain View.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[13],
                (FrameLayout) bindings[11], (ImageView) bindings[3], (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[6],
                (View) bindings[12], (Space) bindings[9], (TextView) bindings[16], (TextView) bindings[10],
                (TextView) bindings[15], (View) bindings[14], (View) bindings[2], (ViewPager2) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // With no expressions, a pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and false after that.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int bindingIndex, @Nullable Object variable, int rowIndex) {
        // Returns false because no observable was registered (local field count 0).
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
