/*
 * Binds a card layout that has no bound expressions. The public constructor collects the layout's
 * views with ViewDataBinding.mapBindings, passes them to the base class in a fixed order and tags
 * the root with this binding. Its only state is mDirtyFlags, guarded by synchronizing on this.
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears the
 * flag, since no view values are computed here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public class AccountCardBinding extends BaseCardInfoBinding {
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns. Slot 0 is
     * kept for the root, so the twelve ids fill slots 1 to 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clNoLogin, 1);
        sViewsWithIds.put(R.id.ivDefault, 2);
        sViewsWithIds.put(R.id.clHasLogin, 3);
        sViewsWithIds.put(R.id.ivProfile, 4);
        sViewsWithIds.put(R.id.tvUserName, 5);
        sViewsWithIds.put(R.id.tvSwitchAccount, 6);
        sViewsWithIds.put(R.id.loginBarrier, 7);
        sViewsWithIds.put(R.id.clPremium, 8);
        sViewsWithIds.put(R.id.ivPremium, 9);
        sViewsWithIds.put(R.id.tvGetPremium, 10);
        sViewsWithIds.put(R.id.tvPremiumDesc, 11);
        sViewsWithIds.put(R.id.ivArrowRight, 12);
    }

    public AccountCardBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 13 covers the root plus the twelve mapped ids. For example, the view
        // with id ivProfile lands in slot 4 and is passed on as the eighth view argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed as in sViewsWithIds; index 0 is the root.
    private AccountCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[8]
                , (RtlCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[4]
                , (Barrier) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // Resets headerLayout's view tag to null now that mapping is done.
        this.headerLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // looks it up.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so running the bindings only marks the binding
            // clean.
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
        // No observable fields are registered (the local field count is 0), so no field change
        // ever marks this binding dirty.
        return false;
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true. The constructor's
     * invalidateAll then narrows it to 0x1, which is still pending until executeBindings runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
