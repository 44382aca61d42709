/*
 * Binds the account-list layout's views to typed fields. The public constructor has mapBindings
 * collect the root and six id-mapped views into an array, and the private one casts each slot into
 * the superclass constructor. A single mDirtyFlags word, guarded by this object's lock, tracks
 * whether a rebind is pending: invalidateAll() sets it and requests a rebind, and
 * executeBindings() clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.view.view.RtlCompatImageView;

public class AccountListBinding extends BaseAccountListBinding {
  // Maps view ids to their index in the bindings array.
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.llTop, 1);
    VIEW_IDS.put(R.id.ivBack, 2);
    VIEW_IDS.put(R.id.tvTitle, 3);
    VIEW_IDS.put(R.id.llChooseTip, 4);
    VIEW_IDS.put(R.id.rvAccount, 5);
    VIEW_IDS.put(R.id.llAddAccount, 6);
  }

  public long mDirtyFlags = -1L;

  public AccountListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 7 is the root at slot 0 plus ids 1 to 6. For example, R.id.ivBack maps to 2, so
    // bindings[2] becomes ivBack.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  private AccountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RtlCompatImageView) bindings[2], (LinearLayout) bindings[6],
        (LinearLayout) bindings[4], (RelativeLayout) bindings[1], (RecyclerView) bindings[5],
        (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view under R.id.dataBinding so the library can later find
    // it from that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Returns true while any dirty bit is set. The read shares the lock used by executeBindings() and
   * invalidateAll().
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
    // No fields are observed, since the superclass got a local field count of 0, so any reported
    // change is answered with false, meaning no rebind.
    return false;
  }
}
