/*
 * Concrete binding for a more-options menu holding an ad container and five text actions. The
 * constructor maps seven slots through sViewIds, passes the six child views to DialogBaseBinding
 * in that class's argument order, then tags the root with this binding and calls invalidateAll().
 * No variables are observed, so mDirtyFlags only records whether a rebind request is still
 * outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class MoreMenuBinding2 extends DialogBaseBinding {
   public static final SparseIntArray sViewIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewIds.put(R.id.layoutMenuAd, 1);
      sViewIds.put(R.id.tvSpeed, 2);
      sViewIds.put(R.id.tvGoWeb, 3);
      sViewIds.put(R.id.tvRepost, 4);
      sViewIds.put(R.id.tvCopyAll, 5);
      sViewIds.put(R.id.tvCopyHashTag, 6);
   }

   public MoreMenuBinding2(DataBindingComponent bindingComponent, View root) {
      // Seven slots: the root LinearLayout at 0, plus the six ids above at 1 to 6.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
   }

   private MoreMenuBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order is not slot order; for example slot 5 (tvCopyAll) is passed second, ahead
      // of slot 2 (tvSpeed), which comes last.
      super(bindingComponent, root, 0, (FrameLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2]);
      // invalidateAll() overwrites this at the end of the constructor.
      this.mDirtyFlags = -1L;
      ((LinearLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // Nothing is bound, so clearing the flag is all a pass does, and hasPendingBindings()
         // then returns false.
         this.mDirtyFlags = 0L;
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
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int viewTypeId) {
      return false;
   }
}
