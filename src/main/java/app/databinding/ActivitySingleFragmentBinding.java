package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import instagram.video.downloader.story.saver.R;

/**
 * Binding for activity_single_fragment: a title bar over one fragment container. The title
 * variable is shown in the bar's tvTitle.
 */
public class ActivitySingleFragmentBinding extends ViewDataBinding {

    public final TitleBarBinding toolbar;
    public final FrameLayout fragmentContainer;
    public String mTitle;
    public long mDirtyFlags = -1L;

    public ActivitySingleFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.toolbar = new TitleBarBinding(root.findViewById(R.id.toolbar));
        this.fragmentContainer = root.findViewById(R.id.fragmentContainer);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(toolbar.tvTitle, mTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
