/*
 * Concrete binding for a tips layout holding a triangle image, a tips container and a description
 * text, with no bound variables. The public constructor finds the views, hands them to
 * SimpleImageBinding and requests a first binding pass. executeBindings then only clears the dirty
 * flag, because it evaluates no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class ExtractTipsBinding extends SimpleImageBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivExtractTriangle, 1);
        sViewsWithIds.put(R.id.clExtractTips, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
    }

    public long mDirtyFlags;

    public ExtractTipsBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns an array of 4 views: index 0 is the root, and indices 1–3 are found
        // through the ids in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private ExtractTipsBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (ConstraintLayout) views[2], (ImageView) views[1], (TextView) views[3]);
        // Every bit is set first; invalidateAll then replaces the flags with 1 and requests a
        // rebind. hasPendingBindings therefore reports true until the first executeBindings.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        // Tagging the root with this binding lets the binding be looked up again from its view.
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
     * The field count passed to the superclass is 0, so nothing is observed and every change
     * notification is reported unhandled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
