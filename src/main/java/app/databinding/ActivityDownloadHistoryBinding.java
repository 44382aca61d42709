package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

/**
 * Binding of activity_download_history (no expressions): the top bar, the options card, the
 * batch bar and the fragment container, in slots 1 to 10.
 */
public class ActivityDownloadHistoryBinding extends ViewDataBinding {

    public final View statusHolder;
    public final ImageView ivBack;
    public final ImageView ivOptions;
    public final CardView cardOptions;
    public final TextView tvOptionsSort;
    public final TextView tvOptionsDelete;
    public final ImageView ivClose;
    public final TextView tvDeleteAll;
    public final TextView tvSelectAll;
    public final FrameLayout fragmentContainer;

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusHolder, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivOptions, 3);
        sViewsWithIds.put(R.id.cardOptions, 4);
        sViewsWithIds.put(R.id.tvOptionsSort, 5);
        sViewsWithIds.put(R.id.tvOptionsDelete, 6);
        sViewsWithIds.put(R.id.ivClose, 7);
        sViewsWithIds.put(R.id.tvDeleteAll, 8);
        sViewsWithIds.put(R.id.tvSelectAll, 9);
        sViewsWithIds.put(R.id.fragmentContainer, 10);
    }

    public ActivityDownloadHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityDownloadHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        statusHolder = (View) bindings[1];
        ivBack = (ImageView) bindings[2];
        ivOptions = (ImageView) bindings[3];
        cardOptions = (CardView) bindings[4];
        tvOptionsSort = (TextView) bindings[5];
        tvOptionsDelete = (TextView) bindings[6];
        ivClose = (ImageView) bindings[7];
        tvDeleteAll = (TextView) bindings[8];
        tvSelectAll = (TextView) bindings[9];
        fragmentContainer = (FrameLayout) bindings[10];
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
