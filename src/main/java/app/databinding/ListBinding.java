/*
 * Binds a scrollable list layout to a TrendingViewModel, whose bannerList LiveData supplies the
 * RecyclerView's items and the visibility flag given to the empty view. setListItem and LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then takes the bits,
 * re-points the observer at the current bannerList and pushes its value to both views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ins.model.InsUserProfile;
import app.trending.TrendingViewModel;
import app.ui2.ViewUtils;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;

import java.util.ArrayList;

public class ListBinding extends BaseRecyclerBinding2 {
    public final LinearLayout emptyView;

    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots and no id map, so only views that carry binding tags are collected: the
        // ExtScrollView root at 0, the empty view at 1 and the RecyclerView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // bindings holds the layout's views; index 0 is the root.
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for observing the bannerList LiveData.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
        );
        ((ExtScrollView) bindings[0]).setTag(null);
        this.emptyView = (LinearLayout) bindings[1];
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemBannerList((LiveData<ArrayList<InsUserProfile>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBannerList(LiveData<ArrayList<InsUserProfile>> ItemBannerList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListItem(TrendingViewModel listItem) {
        this.mListItem = listItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners on this binding that property id 1 changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // during the rest of this method sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrendingViewModel currentItem = this.mListItem;
        ArrayList<InsUserProfile> itemBannerListValue = null;
        boolean hasBanners = false;
        // Every dirty bit leads to the same full recompute and view update; no bit is handled on
        // its own.
        long changedFlags = dirtyFlags & 0x7L;

        if (changedFlags != 0) {
            LiveData<ArrayList<InsUserProfile>> itemBannerList;
            if (currentItem != null) {
                // read currentItem.bannerList
                itemBannerList = currentItem.bannerList;
            } else {
                itemBannerList = null;
            }
            // Moves the observer for local field 0 to the current LiveData, or drops it when there
            // is none. Its updates reach onFieldChange only while a lifecycle owner is set on this
            // binding.
            updateLiveDataRegistration(0, itemBannerList);

            if (itemBannerList != null) {
                // read currentItem.bannerList.getValue()
                itemBannerListValue = itemBannerList.getValue();
            }

            // A null value counts as size 0. An empty or missing list gives hasBanners false,
            // while a list of 3 profiles gives true.
            if ((itemBannerListValue != null ? itemBannerListValue.size() : 0) > 0) {
                hasBanners = true;
            }
        }
        if (changedFlags != 0) {
            ViewUtils.setVisible(this.emptyView, hasBanners);
            // The value may be null here when there is no view model, no LiveData or no value yet.
            ViewUtils.setListItems(this.recyclerView, itemBannerListValue);
        }
    }

    // 0x1: currentItem.bannerList, 0x2: listItem, 0x4: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
