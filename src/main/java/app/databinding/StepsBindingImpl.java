/*
 * Collects twenty views of a root ConstraintLayout by resource ID, casts each to its expected
 * class and passes them to StepsBinding, then tags the root with this binding. Since StepsBinding
 * keeps none of them, construction only leaves the casts checked, the root's plain tag cleared,
 * the keyed binding tag set and the pending flag raised. executeBindings() writes no view values;
 * it only clears mDirtyFlags, which invalidateAll() sets to 1.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class StepsBindingImpl extends StepsBinding {

    /**
     * Twenty IDs mapped to slots 1 to 20 in the order listed; slot 0 is reserved for the root
     * ConstraintLayout.
     */
    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.tvGuideTitle, 1);
        VIEW_INDEX_MAP.put(R.id.ivStep1, 2);
        VIEW_INDEX_MAP.put(R.id.tvStep1, 3);
        VIEW_INDEX_MAP.put(R.id.clStep1, 4);
        VIEW_INDEX_MAP.put(R.id.llShare, 5);
        VIEW_INDEX_MAP.put(R.id.llShareCopy, 6);
        VIEW_INDEX_MAP.put(R.id.llShareMessages, 7);
        VIEW_INDEX_MAP.put(R.id.llShareMessenger, 8);
        VIEW_INDEX_MAP.put(R.id.space1, 9);
        VIEW_INDEX_MAP.put(R.id.tvStep3, 10);
        VIEW_INDEX_MAP.put(R.id.ivStep3, 11);
        VIEW_INDEX_MAP.put(R.id.cl_step3, 12);
        VIEW_INDEX_MAP.put(R.id.imageView, 13);
        VIEW_INDEX_MAP.put(R.id.hCenter, 14);
        VIEW_INDEX_MAP.put(R.id.tvLeft, 15);
        VIEW_INDEX_MAP.put(R.id.space3, 16);
        VIEW_INDEX_MAP.put(R.id.ivStep2, 17);
        VIEW_INDEX_MAP.put(R.id.tvStep2, 18);
        VIEW_INDEX_MAP.put(R.id.rlStep2, 19);
        VIEW_INDEX_MAP.put(R.id.space2, 20);
    }

    public StepsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty-one slots: the root plus twenty IDs. A view that is not found leaves its slot
        // null, and a null passes each cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, VIEW_INDEX_MAP));
    }
    private StepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters are alphabetical, so slots are reordered: clStep1 from slot 4 fills
        // the clRoot parameter, and imageView from slot 13 fills ivLeft.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.Space) bindings[9]
            , (android.widget.Space) bindings[20]
            , (android.widget.Space) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag from all ones to 1. hasPendingBindings() stays true until executeBindings()
        // resets it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // executeBindings(), hasPendingBindings() and invalidateAll() all lock on this, so flag
        // reads and writes do not interleave.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial all-ones value and the 1 from
            // invalidateAll() report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called after the lock is released, so the synchronized block stays short and
        // requestRebind() does not run while holding this monitor.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false for every local field; with 0 local fields passed to the base, no
        // observable is registered.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
