/*
 * Concrete binding for a ConstraintLayout-rooted layout with ten id-mapped views, including a
 * LottieAnimationView with id pbWatch. The public constructor collects them with mapBindings, and
 * the private one passes them to LottieBaseBinding. Without variables or expressions, mDirtyFlags
 * only marks a pending pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import instagram.video.downloader.story.saver.R;

public class RewardDialogBinding extends LottieBaseBinding {
    /**
     * Slot 0 is the root and the ten ids take slots 1 to 10, giving the 11-entry array used below.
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
        sparseIntArray.put(R.id.ivTop, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.llGetPremium, 3);
        sViewsWithIds.put(R.id.tvConfirm, 4);
        sViewsWithIds.put(R.id.viewOff, 5);
        sViewsWithIds.put(R.id.clWatch, 6);
        sViewsWithIds.put(R.id.pbWatch, 7);
        sViewsWithIds.put(R.id.ivReload, 8);
        sViewsWithIds.put(R.id.tvWatch, 9);
        sViewsWithIds.put(R.id.ivClose, 10);
    }

    public RewardDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    private RewardDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, 6, 10, 8, 1, 3, 7, 4, 2, 9, 5,
        // that is clWatch first and viewOff last. Slot 7 must be a LottieAnimationView and slot 10
        // an AppCompatImageView, or the cast throws ClassCastException.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[6], (AppCompatImageView) bindings[10], (ImageView) bindings[8], (ImageView) bindings[1], (LinearLayout) bindings[3], (LottieAnimationView) bindings[7], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[9], (View) bindings[5]);
        // invalidateAll() below replaces this with 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs.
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
