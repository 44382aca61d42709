package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import instagram.video.downloader.story.saver.R;

public class ActionBarTabsBinding extends TabsBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the layout root, which is why
   * mapBindings() is asked for 6 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.clActionBar, 1);
      sViewsWithIds.put(R.id.ivBack, 2);
      sViewsWithIds.put(R.id.tvTitle, 3);
      sViewsWithIds.put(R.id.tabLayout, 4);
      sViewsWithIds.put(R.id.pager, 5);
  }

  public ActionBarTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ActionBarTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast takes the slot the table gave that view, so tabLayout comes from 4 and pager from
    // 5. Changing the table means changing these indexes too.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding, so it can be found again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    // Runs last, after every field has been assigned.
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expression is bound in this layout, so a pass only clears the flags.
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
        // Any nonzero value works here; it only makes hasPendingBindings() report a pending pass.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no change is ever taken up.
    return false;
  }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
