/*
 * Binds a saved-media screen: four text views, a step card, an empty-state image, a RecyclerView
 * and a click-area view. The public constructor finds the eight views by id. The private one casts
 * them, passes them to CardListBinding, clears slot 0's tag and registers the binding on the root
 * view. No data is bound, so dirtyFlags only shows whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import instagram.video.downloader.story.saver.R;

public class MySavedMediaBinding extends CardListBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMyCollection, 1);
        sViewsWithIds.put(R.id.tvCollectionTips, 2);
        sViewsWithIds.put(R.id.tvStepDesc, 3);
        sViewsWithIds.put(R.id.cardMyCollectionStep, 4);
        sViewsWithIds.put(R.id.ivEmptySavedMedia, 5);
        sViewsWithIds.put(R.id.tvFailDesc, 6);
        sViewsWithIds.put(R.id.rvMySavedMedia, 7);
        sViewsWithIds.put(R.id.rvClickArea, 8);
    }

    public MySavedMediaBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots: the ConstraintLayout at 0, then one slot per id in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private MySavedMediaBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views go in the parent's order. Slot 4 (cardMyCollectionStep) is the CardView, slot 5
        // the image, slot 8 (rvClickArea) a plain View and slot 7 (rvMySavedMedia) the
        // RecyclerView. The text views follow as slots 2, 6, 1 and 3.
        super(bindingComponent, view, 0, (CardView) bindings[4], (ImageView) bindings[5], (View) bindings[8],
                (RecyclerView) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[1],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        return false;
    }
}
