/*
 * Concrete binding for a folder card layout. The public constructor maps the view tree into a
 * fourteen-slot array keyed by sViewIds, and the private constructor passes those views to
 * ContentCardBaseBinding. Binding only toggles mDirtyFlags: invalidateAll() marks it dirty and
 * requests a rebind, executeBindings() clears it without touching any view, and
 * hasPendingBindings() reports whether a clear is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

/**
 * Layout binding with no observed variables. The local field count passed to the base is 0, so
 * onFieldChange() never reports a change.
 */
public class FolderItemBinding extends ContentCardBaseBinding {
   /**
    * Maps each layout view id to its slot in the bindings array; slot 0 is left for the root
    * ConstraintLayout, which the constructor reads from bindings[0].
    */
   public static final SparseIntArray sViewIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewIds.put(R.id.clContent, 1);
      sViewIds.put(R.id.clProfile, 2);
      sViewIds.put(R.id.ivProfile, 3);
      sViewIds.put(R.id.tvUserName, 4);
      sViewIds.put(R.id.ivMore, 5);
      sViewIds.put(R.id.clFolder, 6);
      sViewIds.put(R.id.ivDownloadInfo, 7);
      sViewIds.put(R.id.tvFolderName, 8);
      sViewIds.put(R.id.tvRename, 9);
      sViewIds.put(R.id.tvSavePath, 10);
      sViewIds.put(R.id.viewCover, 11);
      sViewIds.put(R.id.viewCheckedBg, 12);
      sViewIds.put(R.id.ivChecked, 13);
   }

   public FolderItemBinding(DataBindingComponent bindingComponent, View root) {
      // 14 is one more than the highest slot index 13, so every id in sViewIds fits in the array.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewIds));
   }

   private FolderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments follow the base constructor's order, not slot order; for example slot 13
      // (ivChecked) is passed fourth, ahead of slot 7.
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[1], (ConstraintLayout)bindings[6], (ConstraintLayout)bindings[2], (AppCompatImageView)bindings[13], (AppCompatImageView)bindings[7], (AppCompatImageView)bindings[5], (AppCompatImageView)bindings[3], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[4], (RtlCompatImageView)bindings[12], (View)bindings[11]);
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // Tagging the root with this binding lets DataBindingUtil find the binding from the view
      // later.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // With no expressions to evaluate, clearing the flag is the whole binding pass.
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
         // Any nonzero value makes hasPendingBindings() report pending work until executeBindings()
         // clears it.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int viewTypeId) {
      return false;
   }
}
