/*
 * Wraps a layout of twelve ID'd views under a root LinearLayout: a NestedScrollView, two
 * ConstraintLayouts, two LinearLayouts, a RelativeLayout, an image view and five TextViews. The
 * public constructor gathers them into a thirteen-slot array. The private one casts each view to
 * its class, passes all thirteen (root included) to ScrollContentBindingBase, and tags the root
 * with this binding. The binding writes no view values; its only state is the pending flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class PremiumScreenBindingImpl extends ScrollContentBindingBase {

    public static final android.util.SparseIntArray VIEW_INDEX_MAP = new android.util.SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.clTop, 1);
        VIEW_INDEX_MAP.put(R.id.ivClose, 2);
        VIEW_INDEX_MAP.put(R.id.scrollView, 3);
        VIEW_INDEX_MAP.put(R.id.clContent, 4);
        VIEW_INDEX_MAP.put(R.id.flLoginIns, 5);
        VIEW_INDEX_MAP.put(R.id.clDesc, 6);
        VIEW_INDEX_MAP.put(R.id.tvMoreIssues, 7);
        VIEW_INDEX_MAP.put(R.id.rlPremium, 8);
        VIEW_INDEX_MAP.put(R.id.tvGetPremium, 9);
        VIEW_INDEX_MAP.put(R.id.tvPremiumDesc, 10);
        VIEW_INDEX_MAP.put(R.id.tvGetNow, 11);
        VIEW_INDEX_MAP.put(R.id.tvPrivacyPolicy, 12);
    }

    public PremiumScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root at 0 and the mapped views at 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_INDEX_MAP));
    }
    private PremiumScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 is passed too, as the sixth argument. The list opens
        // with clContent from slot 4 and ends with tvPrivacyPolicy from slot 12.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // infoLayout is a field of ScrollContentBindingBase; this clears its plain tag before the
        // keyed tag is set on the root.
        this.infoLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mDirtyFlags is all ones here. This call sets it to 1, so hasPendingBindings() stays true
        // until executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Lets ViewDataBinding schedule a pass that calls executeBindings(), which zeroes the flag
        // again.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
