/*
 * Binds a selection bottom bar to a SessionViewModel. The loggedIn LiveData drives countText, and
 * the photoEnabled ObservableField drives the select-all and delete texts. dirtyFlags holds one
 * bit each for loggedIn (0x1), photoEnabled (0x2), the login include (0x4), the network-error
 * include (0x8), a new view model (0x10) and a full invalidate (0x20). Setters and change
 * callbacks set bits and request a rebind. executeBindings reads and clears the bits under the
 * lock, refreshes only the parts they select, then runs both includes and any inflated stub
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.batch.SessionViewModel;

import app.ui2.ViewUtils;

import instagram.video.downloader.story.saver.R;

public class SelectBottomBinding extends BaseSelectBottomBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
      // Size 10 matches the slot count passed to mapBindings(). Both includes sit under the root
      // (slot 0), in slots 4 and 5.
      sIncludes = new ViewDataBinding.IncludedLayouts(10);
      // The names, slots and layout ids are parallel arrays: layout_network_error pairs with slot
      // 4 and layout_login with slot 5, matching the casts in the constructor.
      sIncludes.setIncludes(0, new String[] {"layout_network_error", "layout_login"}, new int[] {4, 5}, new int[] {R.layout.layout_network_error, R.layout.layout_login});
      sViewsWithIds = new SparseIntArray();
      // Ids take slots 6 to 9, after the expression-bound texts in slots 1 to 3 and the includes
      // in 4 and 5.
      sViewsWithIds.put(R.id.rvStub, 6);
      sViewsWithIds.put(R.id.clBottom, 7);
      sViewsWithIds.put(R.id.tvSelect, 8);
      sViewsWithIds.put(R.id.loading, 9);
  }

  public SelectBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private SelectBottomBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 4 matches the four cases in onFieldChange(): 0 loggedIn, 1 photoEnabled, 2
    // and 3 the two includes.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (app.databinding.EmptyStateBindingBase) bindings[4]
        , (app.databinding.ItemInfoBinding) bindings[5]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[9]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[8]
        );
    // Each include's containing binding is set to this one before invalidateAll() runs.
    if (this.networkErrorInclude != null) {
        setContainedBinding(this.networkErrorInclude);
    }
    if (this.loginInclude != null) {
        setContainedBinding(this.loginInclude);
    }
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Links the stub proxy to this binding, so a binding inflated from the stub is attached to it.
    this.stubHolder.setContainingBinding(this);
    // Slots 1 to 3 are not in the id table. mapBindings fills them from the views' binding tags,
    // which are cleared here after they have been read.
    this.selectAllText.setTag(null);
    this.countText.setTag(null);
    this.deleteText.setTag(null);
    // Tagging the root lets DataBindingUtil.getBinding(root) return this instance.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData bindings observe only through a lifecycle owner, so the owner is also handed to
        // both includes for their own bindings.
        super.setLifecycleOwner(lifecycleOwner);
        networkErrorInclude.setLifecycleOwner(lifecycleOwner);
        loginInclude.setLifecycleOwner(lifecycleOwner);
    }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed inside the lock. A change arriving while views are being
    // updated then sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    boolean viewModelLoggedInGetValueBoolean = false;
    boolean viewModelPhotoEnabledGetValueBoolean = false;
    // Read once into a local, so the whole pass works against one view model.
    SessionViewModel viewModel = mViewModel;

        // 0x33 is 0x1, 0x2, 0x10 and 0x20 combined: either observable, a new view model or a full
        // invalidate forces values to be re-read. The include bits 0x4 and 0x8 on their own skip
        // this block.
        if ((dirtyFlags & 0x33L) != 0) {

            // 0x31 covers loggedIn, a new view model or a full invalidate. For example, a lone
            // loggedIn change (0x1) enters here but skips the photoEnabled block, because 0x1 &
            // 0x32 is 0.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> viewModelLoggedIn = null;

                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.loggedIn;
                }
                // Slot 0 is the slot that onFieldChange() routes to onChangeViewModelLoggedIn,
                // which sets bit 0x1.
                updateLiveDataRegistration(0, viewModelLoggedIn);

                // safeUnbox turns a null value, including one from a null view model, into false.
                // With no model, countText is therefore updated with false.
                viewModelLoggedInGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLoggedIn != null ? (Boolean) viewModelLoggedIn.getValue() : null);
            }
            // 0x32 covers photoEnabled, a new view model or a full invalidate. A lone photoEnabled
            // change (0x2) reaches only this block.
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableField viewModelPhotoEnabled = null;

                if (viewModel != null) {
                    // read viewModel.photoEnabled
                    viewModelPhotoEnabled = viewModel.photoEnabled;
                }
                // Slot 1 routes through onFieldChange() to onChangeViewModelPhotoEnabled, which
                // sets bit 0x2.
                updateRegistration(1, viewModelPhotoEnabled);

                // ObservableField is read with get(), and a null result unboxes to false as above.
                viewModelPhotoEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelPhotoEnabled != null ? (Boolean) viewModelPhotoEnabled.get() : null);
            }
        }
        // Uses the same mask as the read above, so the boolean passed here was always computed in
        // this pass and is never the leftover false default.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewUtils.setVisible(this.selectAllText, viewModelPhotoEnabledGetValueBoolean);
            ViewUtils.setVisible(this.deleteText, viewModelPhotoEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewUtils.setVisible(this.countText, viewModelLoggedInGetValueBoolean);
        }
        // Both includes get a pass every time, whichever bits were set here.
        executeBindingsOn(networkErrorInclude);
        executeBindingsOn(loginInclude);
        // A binding exists only after the ViewStub has been inflated, so it is null-checked before
        // its pass runs.
        ViewDataBinding _stubHolderBinding = stubHolder.getBinding();
        if (_stubHolderBinding != null) {
            executeBindingsOn(_stubHolderBinding);
        }
    }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either include also counts, so the parent stays pending until both children
    // are bound.
    if (networkErrorInclude.hasPendingBindings()) {
        return true;
    }
    if (loginInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 falls inside both the 0x31 and 0x32 masks, so the next pass rebinds all three
        // texts. Assignment rather than OR replaces any earlier bits.
        dirtyFlags = 0x20L;
    }
    // Includes keep their own dirty state, so they are invalidated separately.
    networkErrorInclude.invalidateAll();
    loginInclude.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Cases 0 and 1 must match the slots registered in executeBindings:
            // updateLiveDataRegistration(0, ...) for loggedIn and updateRegistration(1, ...) for
            // photoEnabled.
            return onChangeViewModelLoggedIn((androidx.lifecycle.LiveData) object, fieldId);
        case 1 :
            return onChangeViewModelPhotoEnabled((androidx.databinding.ObservableField) object, fieldId);
        case 2 :
            return onChangeLoginInclude((app.databinding.ItemInfoBinding) object, fieldId);
        case 3 :
            return onChangeNetworkErrorInclude((app.databinding.EmptyStateBindingBase) object, fieldId);
    }
    return false;
  }
  /**
   * Bit 0x1 is picked up by the 0x31 mask on the next pass. Field ids other than 0 are ignored and
   * return false.
   */
  private boolean onChangeViewModelLoggedIn(androidx.lifecycle.LiveData object, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  /**
   * Bit 0x2 is picked up by the 0x32 mask, so only the select-all and delete texts refresh.
   */
  private boolean onChangeViewModelPhotoEnabled(androidx.databinding.ObservableField object, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  /**
   * Bit 0x4 is outside the 0x33 mask, so no texts are re-read. The include still gets its pass
   * through executeBindingsOn.
   */
  private boolean onChangeLoginInclude(app.databinding.ItemInfoBinding object, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  /**
   * Bit 0x8 likewise skips the view model block, and the network-error include is rebound through
   * executeBindingsOn.
   */
  private boolean onChangeNetworkErrorInclude(app.databinding.EmptyStateBindingBase object, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(SessionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 falls inside both 0x31 and 0x32. The next pass re-registers both observables on
            // the new model and refreshes all three texts. A null model makes every text receive
            // false.
            dirtyFlags |= 0x10L;
        }
        // Listeners are notified before the rebind is requested. The pass runs later, through
        // requestRebind.
        notifyPropertyChanged(1);
        requestRebind();
    }
}
