/*
 * Binds a menu layout that has no bound expressions. The constructor collects the views through
 * the id map, passes them to the base class in a fixed order, tags the root with this binding and
 * requests a first rebind. mDirtyFlags, guarded by synchronizing on this, is the only state.
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class MoreMenuBinding extends BaseIconRowBinding {
    /**
     * Assigns each view id its slot in the mapped array; slot 0 is reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.clMore, 2);
        sViewsWithIds.put(R.id.ivRepost, 3);
        sViewsWithIds.put(R.id.ivShare, 4);
        sViewsWithIds.put(R.id.ivCopyAll, 5);
        sViewsWithIds.put(R.id.ivCopyHashTag, 6);
        sViewsWithIds.put(R.id.ivViewOnInstagram, 7);
        sViewsWithIds.put(R.id.ivExtract, 8);
        sViewsWithIds.put(R.id.sp_extract, 9);
        sViewsWithIds.put(R.id.tvExtractTips, 10);
        sViewsWithIds.put(R.id.familyAd, 11);
    }

    public MoreMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots hold the root plus eleven ids. For example, familyAd maps to slot 11 and is
        // passed on as the second view argument, a FrameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed as in sViewsWithIds; index 0 is the root.
    private MoreMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (FrameLayout) bindings[11]
                , (ImageView) bindings[1]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[7]
                , (Space) bindings[9]
                , (TextView) bindings[10]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // looks it up.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so this only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no change ever marks this binding
        // dirty.
        return false;
    }

    /**
     * Starts with every bit set, so a rebind is pending until executeBindings first runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
