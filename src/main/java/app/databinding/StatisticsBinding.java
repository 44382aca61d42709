/*
 * Binds a statistics layout inside a scroll view: a card with icons, completed and downloading
 * counts, speed, online time, data used, a message, exit and cancel actions, and an ad container.
 * The id table numbers these fifteen views from 1 to 15. mapBindings fills a sixteen-slot array
 * with the root NestedScrollView at 0. The private constructor reorders slots into the
 * CardItemBinding argument order, starting with slot 15 and ending with slot 7. It binds no data,
 * so the dirty flag only tracks whether one executeBindings pass is still due.
 */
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

public class StatisticsBinding extends CardItemBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.cvStatistics, 2);
        sViewsWithIds.put(R.id.ivIconTop, 3);
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvCompleteCount, 5);
        sViewsWithIds.put(R.id.tvDownloadingCount, 6);
        sViewsWithIds.put(R.id.viewLine, 7);
        sViewsWithIds.put(R.id.tvSpeed, 8);
        sViewsWithIds.put(R.id.tvOnlineTime, 9);
        sViewsWithIds.put(R.id.tvUseData, 10);
        sViewsWithIds.put(R.id.tvMessage, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.tvExit, 13);
        sViewsWithIds.put(R.id.tvCancel, 14);
        sViewsWithIds.put(R.id.adContainer, 15);
    }

    /**
     * Starts at -1 so the binding is pending from construction; executeBindings brings it to 0.
     */
    public long mDirtyFlags = -1L;

    public StatisticsBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 16 is the fifteen id slots plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private StatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match CardItemBinding's constructor. Slots 12 and 7, the line and the
        // view line, are both cast to plain View, so swapping them would raise no error and would
        // hand the parent the wrong view.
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
        root.setTag(R.id.dataBinding, this);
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (fieldId) {
            default:
                return false;
        }
    }
}
