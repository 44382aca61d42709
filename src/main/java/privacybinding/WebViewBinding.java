package privacybinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import viewmodel.StatusViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

/**
 * Binding for activity_web_view.xml: a web page with a close button and a title that shows viewModel.text.
 */
public class WebViewBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.closeView, 1);
        sViewsWithIds.put(R.id.webView, 3);
    }

    public final ImageView closeView;

    public final TextView tvTitle;

    public final WebView webView;

    public StatusViewModel mViewModel;

    // 0x4: full rebind, 0x1: viewModel.text changed, 0x2: viewModel set
    public long mDirtyFlags = -1L;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.closeView = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.webView = (WebView) bindings[3];
        this.tvTitle.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_web_view, root, attachToRoot);
    }

    public StatusViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(StatusViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatusViewModel viewModel = mViewModel;
        String text = null;
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<String> liveText = viewModel != null ? viewModel.getText() : null;
            updateLiveDataRegistration(0, liveText);
            text = liveText != null ? liveText.getValue() : null;
            this.tvTitle.setText(text);
        }
    }
}
