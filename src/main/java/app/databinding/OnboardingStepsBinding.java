/*
 * Binds an onboarding steps layout with a ConstraintLayout root, locating twelve views by id and
 * handing them to StepsBinding2, which keeps three text views. Nothing is bound to data:
 * invalidateAll sets a single dirty bit and asks for a rebind, executeBindings clears it, and
 * onFieldChange reports no change because no observable is registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class OnboardingStepsBinding
        extends StepsBinding2 {


    /**
     * Slot numbers follow insertion order from 1 to 12, so the array from mapBindings needs 13
     * entries including the root at slot 0.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvAnonymousTitle, 1);
        viewIds.put(R.id.ivStep1, 2);
        viewIds.put(R.id.tvStep1, 3);
        viewIds.put(R.id.rlStep1, 4);
        viewIds.put(R.id.space1, 5);
        viewIds.put(R.id.ivStep2, 6);
        viewIds.put(R.id.tvStep2, 7);
        viewIds.put(R.id.cl_step2, 8);
        viewIds.put(R.id.imageView, 9);
        viewIds.put(R.id.hCenter, 10);
        viewIds.put(R.id.tvStart, 11);
        viewIds.put(R.id.space2, 12);
    }

    public long dirtyFlags = -1L;

    public OnboardingStepsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    private OnboardingStepsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the StepsBinding2 parameters, so slots are picked out of
        // order: cl_step2 from slot 8 comes first and tvStep2 from slot 7 comes last.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (Guideline) bindings[10], (ImageView) bindings[9], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6], (RelativeLayout) bindings[4], (Space) bindings[5], (Space) bindings[12], (TextView) bindings[1], (TextView) bindings[11], (AppCompatTextView) bindings[3], (TextView) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this instance is how DataBindingUtil.getBinding later returns it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
