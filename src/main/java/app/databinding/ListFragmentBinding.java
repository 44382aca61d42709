/*
 * Binds a list screen that switches between a content group and an empty-state scroll view
 * according to a TaskViewModel's itemCount LiveData. setViewModel and invalidateAll set bits in
 * mDirtyFlags and schedule a rebind, and onFieldChange turns a change of that LiveData into bit
 * 0x1. executeBindings then takes and clears the bits under the lock, re-registers the LiveData in
 * observable slot 0 and shows one of the two groups.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.GuidePatchClickListener;
import app.viewmodel.TaskViewModel;
import app.ui2.ViewUtils;
import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

public class ListFragmentBinding extends ListScrollBaseBinding implements GuidePatchClickListener.GuideHost {

    /**
     * Slots 4 to 7 come from this table; slots 1 to 3 are the views that mapBindings finds by
     * their binding tags, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivEmpty, 4);
        sViewsWithIds.put(R.id.tvEmpty, 5);
        sViewsWithIds.put(R.id.adContainer, 6);
        sViewsWithIds.put(R.id.rvList, 7);
    }
    // listeners
    public final android.view.View.OnClickListener mCallback1;

    public ListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot that executeBindings uses for itemCount.
        super(bindingComponent, root, 1, (FrameLayout) bindings[6], (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[4], (RecyclerView) bindings[7], (ExtScrollView) bindings[1],
                (AppCompatTextView) bindings[5], (TextView) bindings[2]);
        this.layoutRoot.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.scrollView.setTag(null);
        this.tvFirst.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created once and reused on every rebind; the id 1 is handed to the listener along with
        // this host.
        mCallback1 = new GuidePatchClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskViewModel viewModel = this.mViewModel;
        boolean viewModelDataIsNotEmpty = false;
        boolean viewModelDataIsEmpty;

        // Bits 0x1, 0x2 and 0x4 all lead here, so an itemCount change, a new model or
        // invalidateAll each recompute both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Integer> viewModelData = null;
            if (viewModel != null) {
                viewModelData = viewModel.itemCount;
            }
            // Re-registering on each pass moves the observer to the current model's LiveData, or
            // drops it when the model is null.
            updateLiveDataRegistration(0, viewModelData);
            // A null model, LiveData or value unboxes to 0 and counts as empty. For example, 3
            // items give empty false and not-empty true, while a negative count leaves both false
            // and hides both views.
            int viewModelDataValue = ViewDataBinding.safeUnbox(viewModelData != null ? viewModelData.getValue() : null);
            viewModelDataIsEmpty = viewModelDataValue == 0;
            if (viewModelDataValue > 0) {
                viewModelDataIsNotEmpty = true;
            }
        } else {
            viewModelDataIsEmpty = false;
        }
        // the content shows while there are items, the empty state otherwise
        if ((dirtyFlags & 0x7L) != 0) {
            ViewUtils.setVisible(this.layoutRoot, viewModelDataIsNotEmpty);
            ViewUtils.setVisible(this.scrollView, viewModelDataIsEmpty);
        }
        // Set only when invalidateAll ran, which includes the call in the constructor, because the
        // listener itself never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvFirst.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int bindingIndex, @Nullable Object variable, int rowIndex) {
        boolean variableSet = false;
        if (bindingIndex != 0) {
            return false;
        }
        LiveData viewModelData = (LiveData) variable;
        // Only rowIndex 0 marks itemCount dirty; any other value returns false and schedules
        // nothing.
        if (rowIndex == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                variableSet = true;
            }
        }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable TaskViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding about property id 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 0x4 alone still passes the 0x7 test, so every view
            // is refreshed.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
