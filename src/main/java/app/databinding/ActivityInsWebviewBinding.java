package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import instagram.video.downloader.story.saver.R;

import webpage.WebViewModel;

/**
 * Binding for activity_ins_webview: a title bar over the web fragment's container. The page title
 * held by the vm variable is shown in the bar's tvTitleText.
 */
public class ActivityInsWebviewBinding extends ViewDataBinding {

    public final TitleBarBinding toolbar;
    public final FrameLayout fragmentContainer;
    public WebViewModel mVm;
    public long mDirtyFlags = -1L;

    public ActivityInsWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // One local field: the vm's title LiveData.
        super(bindingComponent, root, 1);
        this.toolbar = new TitleBarBinding(root.findViewById(R.id.toolbar));
        this.fragmentContainer = root.findViewById(R.id.fragmentContainer);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setVm(WebViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        requestRebind();
    }

    public WebViewModel getVm() {
        return mVm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String title = null;
        if ((dirtyFlags & 7L) != 0) {
            LiveData<String> titleData = mVm != null ? mVm.getTitle() : null;
            updateLiveDataRegistration(0, titleData);
            if (titleData != null) {
                title = titleData.getValue();
            }
            TextViewBindingAdapter.setText(toolbar.tvTitleText, title);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
