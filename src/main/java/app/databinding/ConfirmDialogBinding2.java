/*
 * Binds a four-view dialog layout that has no binding expressions. The static table gives each
 * view id a slot, and the constructors fill ImageDialogBaseBinding's fields from those slots. The
 * dirty flag only records whether the invalidate-all pass scheduled at construction has run, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class ConfirmDialogBinding2 extends ImageDialogBaseBinding  {

    /**
     * Maps view ids to slots of the array that mapBindings fills. Slot 0 is the root and 4 is the
     * highest slot, so the array size passed below is 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.ivImage, 1);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.tvTitle, 2);
        sViewsWithIds.put(instagram.video.downloader.story.saver.R.id.tvConfirm, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public ConfirmDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ConfirmDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: ivClose is slot 4 but
        // comes first, and tvTitle is slot 2 but comes last.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[1],
                (TextView) bindings[3], (TextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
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
