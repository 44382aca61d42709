/*
 * Binds a layout with ten id-mapped views (two step icons and texts, a step container, four share
 * rows and ivHandToInstaIcon) onto ImageTextBaseBinding. It has no binding expressions, so the
 * dirty flag just tracks the invalidate-all pass begun in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class StepsShareBinding extends ImageTextBaseBinding  {

    /**
     * Slots 1 to 10 follow this table and slot 0 is the root, hence the 11 below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.ivStep1, 1);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.tvStep1, 2);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.clStep1, 3);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.llShare, 4);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.llShareCopy, 5);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.llShareMessages, 6);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.llShareMessenger, 7);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.ivStep2, 8);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.tvStep2, 9);
        sViewsWithIds.put(R.id.ivHandToInstaIcon, 10);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public StepsShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private StepsShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: clStep1 (slot 3), then ivHandToInstaIcon
        // (slot 10), the step images (1, 8), the four LinearLayouts (4 to 7) and the step texts
        // (2, 9). A wrong slot index still compiles when the cast type matches.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (ImageView) bindings[10],
                (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[8], (LinearLayout) bindings[4],
                (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7],
                (AppCompatTextView) bindings[2], (TextView) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on its root view.
        root.setTag(R.id.dataBinding, this);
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
        // No observable slots are reserved (count 0), so field changes never apply.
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
