/*
 * Binds the main drawer screen to a SubscriptionViewModel and watches three LiveData values: a
 * pending count, a combined state and a premium state. Each LiveData change, and each call to
 * setViewModel or invalidateAll, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes a snapshot of the bits, re-reads only the values those bits cover, and updates two
 * dividers and the count text. The premium state is read only while the pending count is zero, so
 * the count must be evaluated first in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.vip.SubscriptionViewModel;
import instagram.video.downloader.story.saver.R;
import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2;
import app.ui2.ViewUtils;

public class MainDrawerBinding extends DrawerBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 0 to 3 of the 35-slot array have no id entry here; among them, slot 0 is the
        // DrawerLayout and slot 2 the count text view.
        viewIdMap.put(R.id.rlContent, 4);
        viewIdMap.put(R.id.rlActionBar, 5);
        viewIdMap.put(R.id.rlOpenDrawer, 6);
        viewIdMap.put(R.id.ivOpenDrawer, 7);
        viewIdMap.put(R.id.ivOpenIns, 8);
        viewIdMap.put(R.id.ivEnableBatchDelete, 9);
        viewIdMap.put(R.id.ivNoAds, 10);
        viewIdMap.put(R.id.llMembership, 11);
        viewIdMap.put(R.id.tvMembership, 12);
        viewIdMap.put(R.id.ivTitle, 13);
        viewIdMap.put(R.id.clDeleteActionBar, 14);
        viewIdMap.put(R.id.tvSelectedNum, 15);
        viewIdMap.put(R.id.ivBack, 16);
        viewIdMap.put(R.id.ivSelectAll, 17);
        viewIdMap.put(R.id.ivDeleteAll, 18);
        viewIdMap.put(R.id.webContainer, 19);
        viewIdMap.put(R.id.lineTop, 20);
        viewIdMap.put(R.id.viewPager, 21);
        viewIdMap.put(R.id.viewLine, 22);
        viewIdMap.put(R.id.llBottom, 23);
        viewIdMap.put(R.id.llHome, 24);
        viewIdMap.put(R.id.ivHome, 25);
        viewIdMap.put(R.id.tvHome, 26);
        viewIdMap.put(R.id.llBrowser, 27);
        viewIdMap.put(R.id.ivBrowser, 28);
        viewIdMap.put(R.id.tvBrowser, 29);
        viewIdMap.put(R.id.llDownload, 30);
        viewIdMap.put(R.id.ivDownload, 31);
        viewIdMap.put(R.id.tvDownload, 32);
        viewIdMap.put(R.id.centerSpace, 33);
        viewIdMap.put(R.id.leftDrawerContent, 34);
    }
    /**
     * Bit layout: 0x1 pending count changed, 0x2 combined state changed, 0x4 premium state
     * changed, 0x8 view model replaced, 0x10 full invalidate. Bits 0x20 and 0x40 are set only
     * inside executeBindings, to record whether the count was non-zero or zero. Starting at -1
     * marks all bits dirty.
     */
    public long mDirtyFlags = -1L;
    /**
     * Held here rather than in DrawerBinding; it is the text view from slot 2.
     */
    public final TextView tvCount;

    public MainDrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, viewIdMap));
    }

    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching the LiveData registration slots 0 to 2 used in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 3
                , (Space) bindings[33]
                , (ConstraintLayout) bindings[14]
                , (View) bindings[3]
                , (View) bindings[1]
                , (DrawerLayout) bindings[0]
                , (AppCompatImageView) bindings[16]
                , (AppCompatImageView) bindings[28]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[31]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[25]
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (AppCompatImageView) bindings[17]
                , (AppCompatImageView) bindings[13]
                , (LeftDrawerLayout2) bindings[34]
                , (View) bindings[20]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[27]
                , (RelativeLayout) bindings[30]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[29]
                , (TextView) bindings[32]
                , (TextView) bindings[26]
                , (TextView) bindings[12]
                , (AppCompatTextView) bindings[15]
                , (View) bindings[22]
                , (ViewPager2) bindings[21]
                , (FrameLayout) bindings[19]
                );
        // Clears the tags on the views the bindings write to and on the root, before the root is
        // tagged with this binding.
        this.divider0.setTag(null);
        this.divider.setTag(null);
        this.drawerLayout.setTag(null);
        this.tvCount = (TextView) bindings[2];
        this.tvCount.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets only 0x10, which every mask checked in executeBindings includes, so the first pass
        // evaluates all expressions.
        invalidateAll();
    }

    /**
     * Handles LiveData slot 0. Only fieldId 0 marks the observed value as changed and sets bit
     * 0x1; returning true asks the binding to rebind, and any other id returns false.
     */
    private boolean onChangeViewModelPendingCount(LiveData<Integer> ViewModelPendingCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, setting bit 0x2.
     */
    private boolean onChangeViewModelCombinedState(androidx.lifecycle.LiveData ViewModelCombinedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2, setting bit 0x4.
     */
    private boolean onChangeViewModelPremiumState(LiveData<Boolean> ViewModelPremiumState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateLiveDataRegistration; an unknown
        // slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPendingCount((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelCombinedState((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPremiumState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change arriving mid-pass sets
            // fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscriptionViewModel viewModel = mViewModel;
        boolean viewModelPendingCountIsZero;
        boolean viewModelPendingCountPositive;
        String viewModelPendingCountString;
        boolean viewModelCombinedStateBoolean;

        // 0x1f covers every externally set bit. With none set, all derived values default to null
        // or false, and no view below is written.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x1d (count, premium, model, invalidate) covers everything that can change the count
            // or whether premium applies; a combined-state change alone skips this block.
            if ((dirtyFlags & 0x1dL) != 0L) {
                LiveData<Integer> viewModelPendingCount = null;
                if (viewModel != null) {
                    // read viewModel.pendingCount
                    viewModelPendingCount = viewModel.pendingCount;
                }
                // Rebinds slot 0 to the current LiveData, or to none when the model is null, so
                // later changes arrive through onChangeViewModelPendingCount.
                updateLiveDataRegistration(0, viewModelPendingCount);

                Integer viewModelPendingCountInt = null;
                if (viewModelPendingCount != null) {
                    // read viewModel.pendingCount.getValue()
                    viewModelPendingCountInt = viewModelPendingCount.getValue();
                }
                // safeUnbox turns a null value into 0, so a missing count counts as zero: with
                // pendingCount holding null, isZero is true and the premium state is read.
                int viewModelPendingCountIntValue = ViewDataBinding.safeUnbox(viewModelPendingCountInt);
                viewModelPendingCountIsZero = viewModelPendingCountIntValue == 0;
                if ((dirtyFlags & 0x1dL) != 0L) {
                    // the premium state is only read when the pending count is zero
                    if (viewModelPendingCountIsZero) {
                            // Bit 0x40 requests the premium state read below; a non-zero count
                            // sets 0x20 instead, so premium is skipped.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // These apply only under 0x19. For example, a count of 3 gives positive true and
                // text "3", while a null count gives false and null text.
                viewModelPendingCountPositive = (dirtyFlags & 0x19L) != 0L && viewModelPendingCountIntValue > 0;
                viewModelPendingCountString = (dirtyFlags & 0x19L) != 0L && viewModelPendingCountInt != null ? viewModelPendingCountInt.toString() : null;
            } else {
                viewModelPendingCountString = null;
                viewModelPendingCountPositive = false;
                viewModelPendingCountIsZero = false;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData viewModelCombinedState = null;
                if (viewModel != null) {
                    // read viewModel.combinedState
                    viewModelCombinedState = viewModel.combinedState;
                }
                // Slot 1 is re-registered on a combined-state change, a new model or an
                // invalidate; a null value unboxes to false.
                updateLiveDataRegistration(1, viewModelCombinedState);
                viewModelCombinedStateBoolean = ViewDataBinding.safeUnbox(viewModelCombinedState != null ? (Boolean) viewModelCombinedState.getValue() : null);
            } else {
                viewModelCombinedStateBoolean = false;
            }
        } else {
            viewModelPendingCountString = null;
            viewModelPendingCountPositive = false;
            viewModelCombinedStateBoolean = false;
            viewModelPendingCountIsZero = false;
        }
        boolean viewModelPremiumStateBoolean;
        // Reached only when the count was zero in this pass, so slot 2 is registered and read only
        // then.
        if ((dirtyFlags & 0x40L) != 0L) {
            LiveData<Boolean> viewModelPremiumState = null;
            if (viewModel != null) {
                // read viewModel.premiumState
                viewModelPremiumState = viewModel.premiumState;
            }
            updateLiveDataRegistration(2, viewModelPremiumState);
            viewModelPremiumStateBoolean = ViewDataBinding.safeUnbox(viewModelPremiumState != null ? viewModelPremiumState.getValue() : null);
        } else {
            viewModelPremiumStateBoolean = false;
        }
        // divider0 shows only when the count is zero and premium is true. A count of 0 with
        // premium true makes it visible, while a count of 5 forces premium to false and hides it.
        long pendingCountFlags = dirtyFlags & 0x1dL;
        if (pendingCountFlags == 0L || !viewModelPendingCountIsZero) {
            viewModelPremiumStateBoolean = false;
        }
        if (pendingCountFlags != 0L) {
            ViewUtils.setVisible(this.divider0, viewModelPremiumStateBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            ViewUtils.setVisible(this.divider, viewModelCombinedStateBoolean);
        }
        // Text and visibility are set together, so a count of 0 leaves "0" as the text but hides
        // the view.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.tvCount, viewModelPendingCountString);
            ViewUtils.setVisible(this.tvCount, viewModelPendingCountPositive);
        }
    }

    @Override
    public void setViewModel(@Nullable SubscriptionViewModel ViewModel) {
        // The model is stored before 0x8 is raised, so the next pass re-registers slots 0 and 1
        // from the new model, and slot 2 when the count is zero.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding about the change before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, dropping any pending 0x1 to 0x8 bits;
                // 0x10 alone is enough because every mask includes it.
                mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

}
