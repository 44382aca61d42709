/*
 * Concrete binding for a prompt dialog with a close icon, a top picture, confirm and continue
 * texts, a description and three icon-and-label rows, with no bound variables. The constructor
 * resolves the 12 views, passes them to BaseDialogBinding and requests a first pass.
 * executeBindings only clears the dirty flag, so binding sets nothing on the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class PromptDialogBinding extends BaseDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ivTopPic, 2);
        sViewsWithIds.put(R.id.tvSure, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        sViewsWithIds.put(R.id.ivRight1, 5);
        sViewsWithIds.put(R.id.tvRight1, 6);
        sViewsWithIds.put(R.id.ivRight2, 7);
        sViewsWithIds.put(R.id.tvRight2, 8);
        sViewsWithIds.put(R.id.ivRight3, 9);
        sViewsWithIds.put(R.id.tvRight3, 10);
        sViewsWithIds.put(R.id.tvContinue, 11);
    }

    public long mDirtyFlags;

    public PromptDialogBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills index 0 with the root and indices 1–11 through the ids in
        // sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private PromptDialogBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // BaseDialogBinding takes the views grouped by type, not in index order. Images come first
        // as views 1, 5, 7, 9, 2 (close, three icons, top picture), then texts as views 11, 4, 6,
        // 8, 10, 3 (continue, description, three labels, confirm). A swap among same-typed views
        // still compiles but binds the wrong view.
        super(bindingComponent, view, 0, (ImageView) views[1], (ImageView) views[5], (ImageView) views[7], (ImageView) views[9], (ImageView) views[2], (TextView) views[11], (TextView) views[4], (TextView) views[6], (TextView) views[8], (TextView) views[10], (TextView) views[3]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // After invalidateAll the flag is 1, so hasPendingBindings stays true until the first
        // executeBindings.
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
     * No fields are observed (count 0), so every notification returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
