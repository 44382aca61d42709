/*
 * Binds a list item layout and passes its views to ItemDetailBinding: a ConstraintLayout root, a
 * type label, a title row with an image, and a content column of five option texts. No data is
 * observed: the constructor runs invalidateAll, which marks a rebind as pending, and
 * executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import instagram.video.downloader.story.saver.R;

public class OptionListBinding extends ItemDetailBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids fill slots 1 to 10 of an 11-slot array; slot 0 is the root.
        viewIdMap.put(R.id.tvType, 1);
        viewIdMap.put(R.id.clTitle, 2);
        viewIdMap.put(R.id.tvTitle, 3);
        viewIdMap.put(R.id.ivDirect, 4);
        viewIdMap.put(R.id.llContent, 5);
        viewIdMap.put(R.id.tvOption1, 6);
        viewIdMap.put(R.id.tvOption2, 7);
        viewIdMap.put(R.id.tvOption3, 8);
        viewIdMap.put(R.id.tvOption4, 9);
        viewIdMap.put(R.id.tvOption5, 10);
    }
    public long mDirtyFlags = -1L;

    public OptionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    private OptionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, so the title row from slot 2 comes first and the
        // type label from slot 1 comes last.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change ever triggers a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
