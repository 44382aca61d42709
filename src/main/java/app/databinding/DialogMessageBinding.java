/*
 * Binds a message dialog with a title, a message and an OK text view. The public constructor finds
 * those views by id and puts them in an array. The private constructor passes them to
 * DialogMessageBindingBase, clears the tag on the ConstraintLayout in slot 0 and registers the
 * binding on the root view. No variables or observables are bound, so dirtyFlags only records
 * whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class DialogMessageBinding extends DialogMessageBindingBase {

    /**
     * Starts with every bit set. The constructor's call to invalidateAll lowers it to 1, and
     * executeBindings clears it to 0.
     */
    public long dirtyFlags = -1;

    /**
     * Maps each view id to its slot in the bindings array, counting from 1. Slot 0 holds the
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.tvOK, 3);
    }

    public DialogMessageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private DialogMessageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order (message, OK, title), so slots 2, 3 and 1
        // are passed rather than 1, 2, 3.
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding under R.id.dataBinding so it can be fetched from the root view later.
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        return;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        super.requestRebind();
        return;
    }


    @Override
    public boolean onFieldChange(int observableFieldId, Object obj, int fieldId) {
        // With zero local fields nothing is observed, so no change ever marks this binding dirty.
        return false;
    }
}
