/*
 * Concrete binding for a list item with a main icon, a second icon, a barrier and a name text
 * inside a ConstraintLayout root, with no bound variables. The public constructor maps the views
 * and passes them to ItemBarrierBinding. invalidateAll then marks the binding dirty, and
 * executeBindings only clears the flag because it binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class IconItemBinding extends ItemBarrierBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.ivSecondIcon, 2);
        sViewsWithIds.put(R.id.iconBarrier, 3);
        sViewsWithIds.put(R.id.tvName, 4);
    }

    public long mDirtyFlags;

    public IconItemBinding(DataBindingComponent bindingComponent, View view) {
        // The array holds 5 views: index 0 is the root and indices 1–4 are found through the ids
        // above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private IconItemBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // views[0] is passed as the content layout, so the clContent.setTag call below clears the
        // root's tag. In the superclass order the barrier (index 3) comes before the two icons
        // (indices 1 and 2).
        super(bindingComponent, view, 0, (ConstraintLayout) views[0], (Barrier) views[3], (AppCompatImageView) views[1], (AppCompatImageView) views[2], (TextView) views[4]);
        // Starting from all bits set, invalidateAll leaves the flag at 1, so a pass stays pending
        // until executeBindings clears it.
        this.mDirtyFlags = -1;
        this.clContent.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * With zero local fields no LiveData or observable is registered, so any notification returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
