/*
 * Binds a topic-selection view with a title, a close image and a TopicsSelectedLayout. The public
 * constructor finds the three views by id. The private one passes them to TopicsSelectedBinding,
 * clears the tag on the ConstraintLayout in slot 0 and registers the binding on the root view. No
 * data is bound, so dirtyFlags only tracks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout;

public class TopicSelectedBinding extends TopicsSelectedBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.topSelectedLayout, 3);
    }

    public TopicSelectedBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the ConstraintLayout at 0 and the ids at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private TopicSelectedBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent's order is close image, topic layout, title, so slots 2, 3 and 1 go in that
        // order. A layout view of another type fails the cast.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[2], (TopicsSelectedLayout) bindings[3],
                (TextView) bindings[1]);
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
        // Schedules executeBindings, which sets the flag back to 0.
        super.requestRebind();
        return;
    }


    @Override
    public boolean onFieldChange(int observableFieldId, Object obj, int fieldId) {
        return false;
    }
}
