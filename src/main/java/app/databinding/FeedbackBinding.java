/*
 * Binds a feedback screen: close and cry images, a description, a feedback button, an edit field,
 * a submit button and a loading bar. The public constructor finds the seven views by id. The
 * private one casts them, hands them to ProgressInputBinding and registers the binding on the root
 * view. No data is bound, so dirtyFlags only tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

public class FeedbackBinding extends ProgressInputBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ivCry, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.btnFeedback, 4);
        sViewsWithIds.put(R.id.editContent, 5);
        sViewsWithIds.put(R.id.btnSubmit, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }

    public FeedbackBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots: the ConstraintLayout at 0 and the ids at 1 to 7, so this count must grow
        // with the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views go in the parent's order, not slot order. Slot 4 (btnFeedback) and slot 6
        // (btnSubmit) come first as the two Buttons, and slot 7 becomes the
        // ContentLoadingProgressBar. A layout view of another type throws ClassCastException here.
        super(bindingComponent, view, 0, (Button) bindings[4], (Button) bindings[6], (EditText) bindings[5],
                (ImageView) bindings[1], (ImageView) bindings[2], (ContentLoadingProgressBar) bindings[7],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
