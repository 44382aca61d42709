/*
 * Binds a sheet layout with a title, a scroll view and four item rows, none of which have bound
 * expressions. The constructor maps the views through the id map, passes them to the base class in
 * a fixed order, tags the root and requests a first rebind. The dirty flag, guarded by
 * synchronizing on this, only records whether that rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class SheetBinding extends BaseScrollPanelBinding {
    /**
     * Assigns each view id its slot in the mapped array; slot 0 is kept for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ivTop, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.llItem1, 5);
        sViewsWithIds.put(R.id.tvItem1, 6);
        sViewsWithIds.put(R.id.llItem2, 7);
        sViewsWithIds.put(R.id.tvItem2, 8);
        sViewsWithIds.put(R.id.llItem3, 9);
        sViewsWithIds.put(R.id.tvItem3, 10);
        sViewsWithIds.put(R.id.llItem4, 11);
        sViewsWithIds.put(R.id.tvItem4, 12);
    }

    public SheetBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots hold the root plus twelve ids. For example, scrollView maps to slot 3 and
        // is passed as the seventh view argument, while tvTitle in slot 4 is passed last.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed as in sViewsWithIds; index 0 is the root.
    private SheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[11]
                , (ScrollView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // finds it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so this only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are always ignored.
        return false;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
