/*
 * Concrete binding for a web view screen. It maps six ids plus the root into seven slots, passes
 * them to BaseWebViewBinding and tags the root with this binding. No view carries a binding
 * expression, so executeBindings only clears dirtyFlags and onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import instagram.video.downloader.story.saver.R;

public class WebViewBinding2 extends BaseWebViewBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      // Six ids plus the root give the 7 slots passed to mapBindings().
      sViewsWithIds.put(R.id.webViewCard, 1);
      sViewsWithIds.put(R.id.topBar, 2);
      sViewsWithIds.put(R.id.tvWebSite, 3);
      sViewsWithIds.put(R.id.progressBar, 4);
      sViewsWithIds.put(R.id.flMain, 5);
      sViewsWithIds.put(R.id.ivCloseWebView, 6);
  }

  public WebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private WebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here the root itself (slot 0) is passed to the base as webRootLayout, so the tag clear below
    // goes through that field. topBar (slot 2) is passed after progressBar (slot 4) to follow the
    // base's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (selnevia.instagram.video.downloader.photo.view.view.WebProgressBar) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[1]
        );
    // Same view as bindings[0], the layout root.
    this.webRootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the dirtyFlags initializer, so the flag becomes 0x1 and hasPendingBindings()
    // reports one pending pass.
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a pass only marks the binding clean.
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
    // No observable is registered, so nothing ever asks for a rebind.
    return false;
  }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
