/*
 * Concrete list screen binding that turns four session view model values into view visibility.
 * Each observed source has a local field id from 0 to 5 and its own dirty bit: 0x1
 * shouldShowLogin, 0x2 network error include, 0x4 loggedIn, 0x8 photoEnabled, 0x10 videoEnabled
 * and 0x20 login include. Bit 0x40 marks the variable and 0x80 a full invalidate. Change callbacks
 * set bits, and executeBindings takes and clears the mask, rereads only the sources whose bits are
 * set, applies visibility through ViewUtils.setVisible and then runs the two included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import instagram.video.downloader.story.saver.R;

import app.batch.SessionViewModel;
import app.ui2.ViewUtils;

public class ListScreenBindingImpl extends ListScreenBinding {

    /**
     * Records that the root, slot 0, includes the two layouts at slots 8 and 9, so mapBindings
     * builds their bindings there; the size of 16 matches the count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes
                .setIncludes(0, new String[]{"layout_network_error", "layout_login"}, new int[]{8, 9}, new int[]{R.layout.layout_network_error, R.layout.layout_login});
        // This table covers slots 10 to 15, the views with no bound expression; slots 1 to 7 are
        // the bound views, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clActionBar, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.adContainer, 12);
        sViewsWithIds.put(R.id.refreshLayout, 13);
        sViewsWithIds.put(R.id.rvList, 14);
        sViewsWithIds.put(R.id.clBottom, 15);
    }

    /**
     * -1 sets every bit, so every source test in executeBindings passes until the mask is first
     * replaced.
     */
    public long mDirtyFlags = -1L;

    public ListScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches the field ids 0 to 5 used by the registration calls and
        // by onFieldChange.
        super(bindingComponent, root, 6
                , (FrameLayout) bindings[12]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[15]
                , (EmptyStateBindingBase) bindings[8]
                , (ItemInfoBinding) bindings[9]
                , (ImageView) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (SmartRefreshLayout) bindings[13]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
        );
        // Links each included binding to this one as its container. setLifecycleOwner,
        // hasPendingBindings, invalidateAll and executeBindings call both without a null check, so
        // the layout must contain both includes.
        if (layoutNetworkError != null) {
            setContainedBinding(layoutNetworkError);
        }
        if (layoutLogin != null) {
            setContainedBinding(layoutLogin);
        }
        ivBack.setTag(null);
        ivShare.setTag(null);
        ivClose.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        tvSubtitle.setTag(null);
        tvMessage.setTag(null);
        tvRetry.setTag(null);
        tvWhy.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so LiveData in the included layouts is observed with this
        // screen's lifecycle.
        layoutNetworkError.setLifecycleOwner(lifecycleOwner);
        layoutLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(SessionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the mask under the lock means bits set by changes during this pass
        // stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionViewModel viewModel = this.viewModel;
        boolean viewModelShouldShowLoginValue = false;
        boolean viewModelLoggedInValue = false;
        boolean viewModelNotLoggedIn = false;
        boolean viewModelPhotoEnabledValue = false;
        boolean viewModelVideoEnabledValue = false;
        // 0xdd is the union of the four source masks and leaves out 0x2 and 0x20, so a change in
        // an include alone reads nothing from the model.
        if ((dirtyFlags & 0xdd) != 0) {
            // 0xc1 is 0x80 (full invalidate), 0x40 (new model) or 0x1 (shouldShowLogin changed);
            // after only setViewModel the mask is 0x40, so this block and the three below all run.
            if ((dirtyFlags & 0xc1) != 0) {
                LiveData viewModelShouldShowLogin;
                if (viewModel != null) {
                    viewModelShouldShowLogin = viewModel.shouldShowLogin;
                } else {
                    viewModelShouldShowLogin = null;
                }
                // Re-registering under id 0 moves the observer to the current LiveData, or drops
                // it when the model is null, so a replaced model no longer sends changes here.
                updateLiveDataRegistration(0, viewModelShouldShowLogin);
                // safeUnbox turns a null value, or a missing model, into false before it reaches
                // setVisible.
                viewModelShouldShowLoginValue = ViewDataBinding.safeUnbox(viewModelShouldShowLogin != null ? (Boolean) viewModelShouldShowLogin
                        .getValue() : null);
            }
            if ((dirtyFlags & 0xc4) != 0) {
                LiveData viewModelLoggedIn;
                if (viewModel != null) {
                    viewModelLoggedIn = viewModel.loggedIn;
                } else {
                    viewModelLoggedIn = null;
                }
                updateLiveDataRegistration(2, viewModelLoggedIn);
                viewModelLoggedInValue = ViewDataBinding.safeUnbox(viewModelLoggedIn != null ? (Boolean) viewModelLoggedIn
                        .getValue() : null);
                // Derived in the same block, so ivBack always gets the opposite of ivShare and
                // tvMessage; a null loggedIn gives false, which makes notLoggedIn true.
                viewModelNotLoggedIn = ViewDataBinding.safeUnbox(!viewModelLoggedInValue);
            }
            if ((dirtyFlags & 0xc8) != 0) {
                androidx.databinding.ObservableField viewModelPhotoEnabled;
                if (viewModel != null) {
                    viewModelPhotoEnabled = viewModel.photoEnabled;
                } else {
                    viewModelPhotoEnabled = null;
                }
                // ObservableField sources use updateRegistration instead of the LiveData variant,
                // but pair ids with bits the same way: id 3 goes with 0x8 and id 4 with 0x10.
                updateRegistration(3, viewModelPhotoEnabled);
                viewModelPhotoEnabledValue = ViewDataBinding.safeUnbox(viewModelPhotoEnabled != null ? (Boolean) viewModelPhotoEnabled
                        .get() : null);
            }
            if ((dirtyFlags & 0xd0) != 0) {
                androidx.databinding.ObservableField viewModelVideoEnabled;
                if (viewModel != null) {
                    viewModelVideoEnabled = viewModel.videoEnabled;
                } else {
                    viewModelVideoEnabled = null;
                }
                updateRegistration(4, viewModelVideoEnabled);
                viewModelVideoEnabledValue = ViewDataBinding.safeUnbox(viewModelVideoEnabled != null ? (Boolean) viewModelVideoEnabled
                        .get() : null);
            }
        }
        // Each visibility write reuses its source's mask, so a view is touched only when its value
        // was reread above; otherwise its local stays at false and is never applied.
        if ((dirtyFlags & 0xc4) != 0) {
            ViewUtils.setVisible(ivBack, viewModelNotLoggedIn);
            ViewUtils.setVisible(ivShare, viewModelLoggedInValue);
            ViewUtils.setVisible(tvMessage, viewModelLoggedInValue);
        }
        if ((dirtyFlags & 0xd0) != 0) {
            ViewUtils.setVisible(ivClose, viewModelVideoEnabledValue);
        }
        if ((dirtyFlags & 0xc8) != 0) {
            ViewUtils.setVisible(tvSubtitle, viewModelPhotoEnabledValue);
            ViewUtils.setVisible(tvRetry, viewModelPhotoEnabledValue);
        }
        if ((dirtyFlags & 0xc1) != 0) {
            ViewUtils.setVisible(tvWhy, viewModelShouldShowLoginValue);
        }
        // Included bindings run after this screen's own views are set, on every pass whatever bits
        // were dirty.
        executeBindingsOn(layoutNetworkError);
        executeBindingsOn(layoutLogin);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's mask; the included bindings are then asked for their
        // own pending state.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNetworkError.hasPendingBindings()) {
            return true;
        }
        if (layoutLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 0x80 marks the whole binding dirty; lower bits track single observed fields.
        synchronized (this) {
            mDirtyFlags = 0x80;
        }
        // Invalidating the includes too means a full rebind here also refreshes the network error
        // and login panels.
        layoutNetworkError.invalidateAll();
        layoutLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id, unlike the simpler bindings that switch on fieldId.
        // Each handler sets its source's bit and returns true only for fieldId 0, which tells the
        // base class a rebind is needed. Unknown ids fall through to false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShouldShowLogin((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeLayoutNetworkError((EmptyStateBindingBase) object, fieldId);
            case 2:
                return onChangeViewModelLoggedIn((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeViewModelPhotoEnabled((androidx.databinding.ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelVideoEnabled((androidx.databinding.ObservableField) object, fieldId);
            case 5:
                return onChangeLayoutLogin((ItemInfoBinding) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 stands for a change of the whole value; any other id leaves the mask unchanged and
     * returns false.
     */
    private boolean onChangeViewModelShouldShowLogin(androidx.lifecycle.LiveData ViewModelShouldShowLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * No source mask in executeBindings tests 0x2, so this bit only makes hasPendingBindings
     * report work until the next pass clears it.
     */
    private boolean onChangeLayoutNetworkError(EmptyStateBindingBase LayoutNetworkError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoggedIn(androidx.lifecycle.LiveData ViewModelLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhotoEnabled(androidx.databinding.ObservableField ViewModelPhotoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVideoEnabled(androidx.databinding.ObservableField ViewModelVideoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Like 0x2, bit 0x20 is tested by no mask in executeBindings and only keeps the binding
     * pending until the next pass.
     */
    private boolean onChangeLayoutLogin(ItemInfoBinding LayoutLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }
}
