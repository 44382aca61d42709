/*
 * Binds a list layout with a ConstraintLayout root, looking up a title, a RecyclerView and a
 * change label by id and passing them to RecyclerBinding3. No variables are bound, so
 * executeBindings only resets the single dirty bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

public class ListScreenBinding2
        extends RecyclerBinding3 {


    /**
     * Ids map to array slots 1 to 3 in the order they are put; slot 0 is the root.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tvTitle, 1);
        viewIds.put(R.id.rvList, 2);
        viewIds.put(R.id.tvChange, 3);
    }

    public long dirtyFlags = -1L;

    public ListScreenBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private ListScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the superclass order rvList, tvChange, tvTitle, which
        // differs from the map order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind right after construction.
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
