/*
 * Concrete binding for a post list layout. It maps nine ids plus the root into ten slots and
 * passes the views to BasePostInfoBinding. No view has a binding expression, so dirtyFlags only
 * tracks whether a pass is pending: invalidateAll sets it, executeBindings clears it, and field
 * changes are never reported.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import instagram.video.downloader.story.saver.R;

public class PostInfoBinding extends BasePostInfoBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.clPostInfo, 1);
      sViewsWithIds.put(R.id.ivProfile, 2);
      sViewsWithIds.put(R.id.tvName, 3);
      sViewsWithIds.put(R.id.tvBulkDownload, 4);
      sViewsWithIds.put(R.id.rvMain, 5);
      sViewsWithIds.put(R.id.llEmpty, 6);
      sViewsWithIds.put(R.id.llFail, 7);
      sViewsWithIds.put(R.id.tvReload, 8);
      sViewsWithIds.put(R.id.progressBar, 9);
  }

  public PostInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root in slot 0 plus the nine ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private PostInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views go in BasePostInfoBinding's parameter order, so slots are read out of order. For
    // example, llEmpty (slot 6) and llFail (slot 7) are passed before rvMain (slot 5), and
    // tvBulkDownload (slot 4) after it.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[9]
        , (selnevia.instagram.video.downloader.photo.view.view.CustomRecyclerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root lets DataBindingUtil.getBinding(root) find this instance.
    root.setTag(R.id.dataBinding, this);
    // Runs after the dirtyFlags initializer, so the flag ends up 0x1 rather than all ones.
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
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
    // No view observes a variable, so no change ever requests a rebind.
    return false;
  }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
