/*
 * Concrete binding for a layout whose only content is two included guide layouts. Construction
 * maps the root and both includes into a three-slot array, records this binding as their container
 * and invalidates everything. From then on, invalidateAll, executeBindings and hasPendingBindings
 * fan out to both includes. An include reporting a change sets its own bit in dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

/**
 * Has only includes, so no id table is passed to mapBindings().
 */
public class GuideBinding extends BaseGuideBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
      sIncludes = new ViewDataBinding.IncludedLayouts(3);
      // The names, slots and layout ids are parallel arrays: layout_guide fills slot 1 and
      // layout_guide2 fills slot 2, both under the root in slot 0. These slots match the casts in
      // the constructor.
      sIncludes.setIncludes(0, new String[] {"layout_guide", "layout_guide2"}, new int[] {1, 2}, new int[] {R.layout.layout_guide, R.layout.layout_guide2});
  }

  public GuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
  }
  private GuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Count 2 covers the two includes, which onFieldChange() handles as cases 0 and 1.
    super(bindingComponent, root, 2
        , (app.databinding.ImageTextBaseBinding) bindings[1]
        , (app.databinding.EditBinding) bindings[2]
        );
    // Each include's containing binding is set to this one before invalidateAll() runs.
    if (this.guideOneLayout != null) {
        setContainedBinding(this.guideOneLayout);
    }
    if (this.guideTwoLayout != null) {
        setContainedBinding(this.guideTwoLayout);
    }
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    // Tagging the root lets DataBindingUtil.getBinding(root) return this instance.
    root.setTag(R.id.dataBinding, this);
    // This sets a dirty bit and also invalidates both includes, so the first pass rebinds
    // everything.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // This layout binds nothing itself. After clearing its flags it calls executeBindingsOn()
        // on both includes, in layout order.
        dirtyFlags = 0;
    }
    executeBindingsOn(guideOneLayout);
    executeBindingsOn(guideTwoLayout);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A pending pass in either include also counts, so this binding reports pending work until
    // both children are bound too.
    if (guideOneLayout.hasPendingBindings()) {
        return true;
    }
    if (guideTwoLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies outside the bits set by the include handlers (0x1 and 0x2), so it marks a full
        // invalidate rather than one include's change.
        dirtyFlags = 0x4L;
    }
    // Includes keep their own dirty state, so they must be invalidated separately.
    guideOneLayout.invalidateAll();
    guideTwoLayout.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Case numbers are the local field ids of the includes: 0 for the first include and 1
            // for the second.
            return onChangeGuideOneLayout((app.databinding.ImageTextBaseBinding) object, fieldId);
        case 1 :
            return onChangeGuideTwoLayout((app.databinding.EditBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGuideOneLayout(app.databinding.ImageTextBaseBinding object, int fieldId) {
    // Only field id 0 sets a bit and returns true, which is what lets the base class request a
    // rebind. Any other id changes nothing and returns false.
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeGuideTwoLayout(app.databinding.EditBinding object, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
