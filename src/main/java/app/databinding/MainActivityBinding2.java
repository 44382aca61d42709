/*
 * Concrete binding for the main action bar and tab pager that shows or hides three icons from a
 * SessionViewModel. setState() and changes to the observed loggedIn LiveData or videoEnabled
 * ObservableField set bits in mDirtyFlags and request a rebind. executeBindings() then snapshots
 * the bits, re-registers observers on the fields the current state holds, and updates only the
 * views whose inputs changed. The logo shows when not logged in, the left icon when logged in, and
 * the right icon follows videoEnabled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.batch.SessionViewModel;

import app.ui2.ViewUtils;

import com.google.android.material.tabs.TabLayout;

import instagram.video.downloader.story.saver.R;

public class MainActivityBinding2 extends TabPagerBinding {
   /**
    * Slots 1 to 3 have no id entry here; they are the logo and the two icons whose tags the
    * constructor clears after mapping.
    */
   public static final SparseIntArray sViewIds = new SparseIntArray();
   // 1: loggedIn changed, 2: videoEnabled changed, 4: state replaced, 8: full invalidation
   public long mDirtyFlags;

   static {
      sViewIds.put(R.id.clActionBar, 4);
      sViewIds.put(R.id.tvTitle, 5);
      sViewIds.put(R.id.tabLayout, 6);
      sViewIds.put(R.id.viewPager, 7);
   }

   public MainActivityBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
   }

   private MainActivityBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Local field 0 is the loggedIn LiveData and field 1 is videoEnabled, matching
      // onFieldChange().
      super(bindingComponent, root, 2, (ConstraintLayout)bindings[4], (ImageView)bindings[1], (AppCompatImageView)bindings[3], (AppCompatImageView)bindings[2], (TabLayout)bindings[6], (TextView)bindings[5], (ViewPager2)bindings[7]);
      this.mDirtyFlags = -1L;
      this.logoImage.setTag((Object)null);
      this.ivLeftIcon.setTag((Object)null);
      this.ivRightIcon.setTag((Object)null);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void setState(SessionViewModel viewModel) {
      this.state = viewModel;
      synchronized(this) {
         // Bit 4 falls in both masks 13 and 14, so a new state re-registers both observers and
         // refreshes all three icons.
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         // Snapshot and clear under the lock. A change arriving during the view updates sets its
         // bit again for the next executeBindings().
         this.mDirtyFlags = 0L;
      }

      SessionViewModel sessionState = this.state;
      boolean notLoggedIn = false;
      boolean loggedIn;
      boolean videoEnabled;
      // 15 covers all four bits; when none is set, no field is read and no view is touched.
      if((15L & dirtyFlags) != 0L) {
         // 13 is bits 1, 4 and 8: loggedIn changed, the state was replaced, or there was a full
         // invalidation.
         if((13L & dirtyFlags) != 0L) {
            LiveData loggedInLiveData;
            if(sessionState != null) {
               loggedInLiveData = sessionState.loggedIn;
            } else {
               loggedInLiveData = null;
            }

            // Re-registering local field 0 moves the observer to the current state's LiveData, so
            // a replaced state stops driving this binding through its old LiveData.
            updateLiveDataRegistration(0, loggedInLiveData);
            // safeUnbox turns a null value or a missing LiveData into false, so with a null state
            // the logo becomes visible and the left icon is hidden.
            loggedIn = ViewDataBinding.safeUnbox(loggedInLiveData != null ? (Boolean)loggedInLiveData.getValue() : null);
            notLoggedIn = ViewDataBinding.safeUnbox(!loggedIn);
         } else {
            loggedIn = false;
            notLoggedIn = false;
         }

         // 14 is bits 2, 4 and 8: videoEnabled changed, the state was replaced, or there was a
         // full invalidation.
         if((14L & dirtyFlags) != 0L) {
            androidx.databinding.ObservableField videoEnabledField;
            if(sessionState != null) {
               videoEnabledField = sessionState.videoEnabled;
            } else {
               videoEnabledField = null;
            }

            updateRegistration(1, videoEnabledField);
            // A null state or null field value unboxes to false and hides the right icon.
            videoEnabled = ViewDataBinding.safeUnbox(videoEnabledField != null ? (Boolean)videoEnabledField.get() : null);
         } else {
            videoEnabled = false;
         }
      } else {
         videoEnabled = false;
         loggedIn = false;
      }

      // Views change only when their bits are set. For example, dirtyFlags 2 (videoEnabled only)
      // gives 2 & 13 = 0, so both of these calls are skipped and only the right icon updates.
      if((13L & dirtyFlags) != 0L) {
         ViewUtils.setVisible(this.logoImage, notLoggedIn);
         ViewUtils.setVisible(this.ivLeftIcon, loggedIn);
      }

      if((dirtyFlags & 14L) != 0L) {
         ViewUtils.setVisible(this.ivRightIcon, videoEnabled);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 8 falls in both masks, so a full invalidation rebinds every icon.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int viewTypeId) {
      boolean changed = false;
      // Only local fields 0 (loggedIn) and 1 (videoEnabled) are observed; any other id returns
      // false.
      if(localFieldId != 0) {
         if(localFieldId != 1) {
            return false;
         }

         androidx.databinding.ObservableField videoEnabledField = (androidx.databinding.ObservableField)object;
         // Only viewTypeId 0 marks the field dirty; any other id returns false and schedules no
         // rebind.
         if(viewTypeId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }

         return changed;
      }

      androidx.lifecycle.LiveData loggedInLiveData = (androidx.lifecycle.LiveData)object;
      if(viewTypeId == 0) {
         synchronized(this) {
            // Bit 1 falls only in mask 13, so the next pass updates just the logo and the left
            // icon.
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }
}
