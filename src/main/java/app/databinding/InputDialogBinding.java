/*
 * Concrete binding for the edit dialog. mapBindings collects the root LinearLayout and four
 * id-mapped views, the private constructor casts them into BaseInputDialogBinding, and
 * mDirtyFlags, kept under this object's lock, records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class InputDialogBinding extends BaseInputDialogBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.tvTitle, 1);
    VIEW_IDS.put(R.id.etContent, 2);
    VIEW_IDS.put(R.id.tvOK, 3);
    VIEW_IDS.put(R.id.tvCancel, 4);
  }

  public long mDirtyFlags = -1L;

  public InputDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: the root at 0, then tvTitle, etContent, tvOK and tvCancel at 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // etContent comes from slot 2 and tvTitle from slot 1. tvCancel (4) and tvOK (3) are passed in
    // between to match the base constructor's order.
    super(bindingComponent, root, 0, (EditText) bindings[2], (TextView) bindings[4],
        (TextView) bindings[3], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs last, so mDirtyFlags goes from its initial -1 to 1 only after the root is tagged, and
    // only then is a rebind requested.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Returns true while mDirtyFlags is nonzero, and false only after executeBindings() has cleared
   * it.
   */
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    return false;
  }
}
