package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import instagram.video.downloader.story.saver.R;

/**
 * Statistics screen binding without expressions. Fifteen views are mapped by id into slots 1 to
 * 15, and the root takes slot 0.
 */
public class StatisticsBinding extends CardItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the constructor. A mismatch hands the wrong
        // view to a field or fails the cast, and any slot must stay below the array size of 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ResourceIds.ivBack, 1);
        sViewsWithIds.put(R.ResourceIds.cvStatistics, 2);
        sViewsWithIds.put(R.ResourceIds.ivIconTop, 3);
        sViewsWithIds.put(R.ResourceIds.ivIcon, 4);
        sViewsWithIds.put(R.ResourceIds.tvCompleteCount, 5);
        sViewsWithIds.put(R.ResourceIds.tvDownloadingCount, 6);
        sViewsWithIds.put(R.ResourceIds.viewLine, 7);
        sViewsWithIds.put(R.ResourceIds.tvSpeed, 8);
        sViewsWithIds.put(R.ResourceIds.tvOnlineTime, 9);
        sViewsWithIds.put(R.ResourceIds.tvUseData, 10);
        sViewsWithIds.put(R.ResourceIds.tvMessage, 11);
        sViewsWithIds.put(R.ResourceIds.line, 12);
        sViewsWithIds.put(R.ResourceIds.tvExit, 13);
        sViewsWithIds.put(R.ResourceIds.tvCancel, 14);
        sViewsWithIds.put(R.ResourceIds.adContainer, 15);
    }

    public long mDirtyFlags = -1L;

    public StatisticsBinding(DataBindingComponent bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds);
        // Arguments follow the base constructor's order, not slot order. For example, adContainer
        // in slot 15 comes first.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[15]
                , (CardView) bindings[2]
                , (ImageView) bindings[1]
                , (ShapeableImageView) bindings[4]
                , (ImageView) bindings[3]
                , (View) bindings[12]
                , (AppCompatTextView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (View) bindings[7]
        );
        ((NestedScrollView) bindings[0]).setTag(null);
        // Lets the binding be looked up again from its root view.
        root.setTag(R.ResourceIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Always returns false, since the base is built with a local field count of 0 and nothing is
     * observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (fieldId) {
            default:
                return false;
        }
    }
}
