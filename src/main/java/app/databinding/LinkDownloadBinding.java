/*
 * Concrete binding for a layout with a link image, a description, and cancel and download texts.
 * No view carries a binding expression, so executeBindings only clears dirtyFlags and
 * onFieldChange never reports a change. Construction maps four ids plus the root into slots,
 * passes the views to TitleBinding and tags the root with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import instagram.video.downloader.story.saver.R;

public class LinkDownloadBinding extends TitleBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.ivLink, 1);
      sViewsWithIds.put(R.id.tvDesc, 2);
      sViewsWithIds.put(R.id.tvCancel, 3);
      sViewsWithIds.put(R.id.tvDownload, 4);
  }

  public LinkDownloadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: the root in slot 0 plus the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private LinkDownloadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow TitleBinding's parameter order, not slot order. For example, slot 3
    // (tvCancel) is passed before slot 2 (tvDesc), so changing the table means changing these
    // indices too.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The dirtyFlags initializer has already run by this point, since field initializers run right
    // after super() returns. invalidateAll() then replaces the all-ones value with 0x1.
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a pass only marks the binding clean, which makes
        // hasPendingBindings() false.
        dirtyFlags = 0x0L;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
