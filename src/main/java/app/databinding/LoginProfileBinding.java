/*
 * Binds a profile or login card whose root is a NestedScrollView, finding nine views by id and
 * passing them to ProfileCardBinding, which keeps six of them. The binding has no variables or
 * observed fields, so invalidateAll only sets one dirty bit and requests a rebind, and
 * executeBindings clears the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import instagram.video.downloader.story.saver.R;

public class LoginProfileBinding
        extends ProfileCardBinding {


    /**
     * Slots run from 1 to 9; slot 0 is the root, which is why mapBindings below is asked for 10.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.clNoLogin, 1);
        viewIds.put(R.id.tvName, 2);
        viewIds.put(R.id.tvLoginTips, 3);
        viewIds.put(R.id.llLogin, 4);
        viewIds.put(R.id.tvPrivacyPolicy, 5);
        viewIds.put(R.id.flProfile, 6);
        viewIds.put(R.id.ivProfile, 7);
        viewIds.put(R.id.cvAdContainer, 8);
        viewIds.put(R.id.adContainer, 9);
    }

    /**
     * -1 sets every bit, so hasPendingBindings returns true until executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    public LoginProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private LoginProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the map: adContainer comes first
        // but sits in slot 9, and clNoLogin comes second from slot 1.
        super(bindingComponent, root, 0, (FrameLayout) bindings[9], (ConstraintLayout) bindings[1], (MaterialCardView) bindings[8], (FrameLayout) bindings[6], (ShapeableImageView) bindings[7], (LinearLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5]);
        ((NestedScrollView) bindings[0]).setTag(null);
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
