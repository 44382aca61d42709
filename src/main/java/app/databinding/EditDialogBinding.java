/*
 * Concrete binding for a RelativeLayout-rooted layout with ids tvTitle, tvErrorTip, etContent,
 * tvOK and tvCancel. The public constructor collects them with mapBindings, and the private one
 * passes them to EditDialogBaseBinding. There are no variables or expressions, so mDirtyFlags only
 * marks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class EditDialogBinding extends EditDialogBaseBinding {
    /**
     * The root sits in slot 0 and the five ids fill slots 1 to 5, giving the array size of 6 used
     * below.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvErrorTip, 2);
        sViewsWithIds.put(R.id.etContent, 3);
        sViewsWithIds.put(R.id.tvOK, 4);
        sViewsWithIds.put(R.id.tvCancel, 5);
    }

    public EditDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private EditDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments come from slots 3, 5, 2, 4, 1, matching the base constructor's order
        // etContent, tvCancel, tvErrorTip, tvOK, tvTitle; the cast on slot 3 requires etContent to
        // be an EditText.
        super(bindingComponent, view, 0, (EditText) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        // invalidateAll() below replaces this with 1.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // No expressions are bound, so the pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
