/*
 * Binds the saved-media screen to a TrendingViewModel: guideVisible sets the visibility of the
 * MySavedMediaView, and mediaLiveData feeds its updateState. Changes arrive as dirty bits: 1 from
 * guideVisible, 2 from mediaLiveData, 4 from setViewModel and 8 from invalidateAll.
 * executeBindings takes and clears these bits under the lock, then recomputes only the parts whose
 * bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import network2.ParseResult2;
import app.trending.TrendingViewModel;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.ExtScrollView;
import selnevia.instagram.video.downloader.photo.view.view.MySavedMediaView;

public class SavedMediaScreenBinding
        extends SavedMediaBinding {

    public long dirtyFlags = -1L;

    public SavedMediaScreenBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so both slots come from the layout's binding tags: slot 0 is the
        // ExtScrollView root and slot 1 is the saved-media view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null
        ));
    }

    private SavedMediaScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (MySavedMediaView) bindings[1]);
        ((ExtScrollView) bindings[0]).setTag(null);
        this.savedMediaView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }


        TrendingViewModel vm = viewModel;
        LiveData<Boolean> showEmpty;
        final boolean showEmptyVal2;
        int iconVisibility = 0;
        ParseResult2 data2 = null;
        LiveData<? extends ParseResult2> data;
        // Mask 13 is bits 1, 4 and 8, so visibility is recomputed when guideVisible changes, the
        // view model is replaced or everything is invalidated; mask 14 does the same for the
        // media, with bit 2 in place of bit 1.
        if ((0x0F & flags) != 0l) {

            if ((13 & flags) != 0l) {

                showEmpty = vm != null ? vm.guideVisible : null;


                // Observes the current guideVisible LiveData as local field 0, so its later
                // changes come back through onFieldChange and set bit 1.
                updateLiveDataRegistration(0, showEmpty);

                boolean showEmptyVal = false;
                // safeUnbox turns a null view model, LiveData or value into false, so the view
                // defaults to GONE; true gives VISIBLE.
                showEmptyVal2 = ViewDataBinding.safeUnbox(showEmpty != null ? showEmpty.getValue() : null);

                showEmptyVal = showEmptyVal2;
                if ((13 & flags) != 0l) {
                    long mask = showEmptyVal ? 32 : 16;
                    flags |= mask;
                }


                iconVisibility = showEmptyVal ? View.VISIBLE : View.GONE;
            }
            if ((14 & flags) != 0l) {


                data = vm != null ? vm.mediaLiveData : null;


                updateLiveDataRegistration(1, data);

                data2 = (ParseResult2) (data != null ? data.getValue() : null);
            }
        }

        if ((13 & flags) != 0l) {


            this.savedMediaView.setVisibility(iconVisibility);
        }
        if ((14 & flags) != 0l) {

            // A null result skips updateState, so the view keeps whatever state it last showed.
            if (data2 != null) {
                this.savedMediaView.updateState(data2);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough because masks 13 and 14 both include it, so the next
            // executeBindings refreshes both visibility and media.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onChangeViewModelGuideVisible((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelMediaLiveData((LiveData<ParseResult2>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGuideVisible(LiveData<Boolean> ViewModelGuideVisible, int fieldId) {
        // Only fieldId 0 sets bit 1; any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMediaLiveData(LiveData<ParseResult2> ViewModelMediaLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TrendingViewModel viewModel) {
        // Example: after setViewModel, dirtyFlags holds 4, so both the 13 and 14 checks pass and
        // executeBindings re-reads guideVisible and mediaLiveData from the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

}
