/*
 * Binds a LinearLayout root that includes two guide layouts, each with its own child binding. The
 * constructor maps the root and both includes, registers them as contained bindings and requests a
 * first rebind. invalidateAll, hasPendingBindings and executeBindings each act on this binding and
 * then on both includes, so all three rebind as one unit.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class GuideContainerBinding extends BaseDualBinding {
    /**
     * Sized to the three binding slots. Only slot 0, the root, has includes.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    static {
        // Declares that the root in slot 0 includes layout_patch_guide and layout_patch_guide2,
        // whose bindings mapBindings places in slots 1 and 2.
        sIncludes.setIncludes(0, new String[]{"layout_patch_guide", "layout_patch_guide2"}, new int[]{1, 2},
                new int[]{R.layout.layout_patch_guide, R.layout.layout_patch_guide2});
    }

    public GuideContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    // bindings holds the root at index 0 and the two included layouts at 1 and 2.
    private GuideContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 gives each include one observed-field slot. onFieldChange expects
        // slot 0 to carry a StepsBinding2 and slot 1 a StepsBinding.
        super(bindingComponent, root, 2
                , (StepsBinding2) bindings[1]
                , (StepsBinding) bindings[2]
        );
        // Makes each include pass its rebind requests to this binding instead of scheduling its
        // own.
        setContainedBinding(firstInclude);
        setContainedBinding(secondInclude);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the includes as well makes a full refresh reach their views, not just this
        // binding's.
        firstInclude.invalidateAll();
        secondInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstInclude.hasPendingBindings()) {
            return true;
        }
        if (secondInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStepGuide((StepsBinding2) object, fieldId);
            case 1 :
                return onChangeStepGuide2((StepsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStepGuide(StepsBinding2 StepGuide, int fieldId) {
        // fieldId 0 means the whole child changed. For example, a change from the slot-1 include
        // arrives as localFieldId 0 and sets bit 0x1; any other fieldId is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepGuide2(StepsBinding StepGuide2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes run, and each include then executes its
            // own bindings in turn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(firstInclude);
        executeBindingsOn(secondInclude);
    }

    // 0x1: first include, 0x2: second include, 0x4: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
