/*
 * Concrete binding for a row with a content text and an action text, and no bound variables. The
 * constructor maps three slots through sViewIds and passes the two text views to TextBaseBinding2,
 * action view first. It then tags the root with this binding and calls invalidateAll(), and
 * executeBindings() only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class TextActionBinding extends TextBaseBinding2 {
   public static final SparseIntArray sViewIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewIds.put(R.id.tvContent, 1);
      sViewIds.put(R.id.tvAction, 2);
   }

   public TextActionBinding(DataBindingComponent bindingComponent, View root) {
      // Three slots: the root ConstraintLayout at 0, tvContent at 1 and tvAction at 2.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
   }

   private TextActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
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
      // The constructor passes a local field count of 0, so no observed field calls this and
      // nothing is ever marked dirty here.
      return false;
   }
}
