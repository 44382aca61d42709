package privacybinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.policy.LoadingViewModel;
import com.airbnb.lottie.LottieAnimationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

/**
 * Binding for activity_storage_permission.xml: the storage permission page.
 */
public class StoragePermissionBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lottieView, 1);
        sViewsWithIds.put(R.id.txtWelcome, 2);
        sViewsWithIds.put(R.id.txtAuthorizationDesc, 3);
        sViewsWithIds.put(R.id.tvStoragePolicy, 4);
        sViewsWithIds.put(R.id.negativeBtn, 5);
        sViewsWithIds.put(R.id.positiveBtn, 6);
    }

    public final LottieAnimationView lottieView;

    public final TextView txtWelcome;

    public final TextView txtAuthorizationDesc;

    public final TextView tvStoragePolicy;

    public final TextView negativeBtn;

    public final TextView positiveBtn;

    public LoadingViewModel mLoadingViewModel;

    // 0x2: full rebind, 0x1: loadingViewModel set
    public long mDirtyFlags = -1L;

    public StoragePermissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private StoragePermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.lottieView = (LottieAnimationView) bindings[1];
        this.txtWelcome = (TextView) bindings[2];
        this.txtAuthorizationDesc = (TextView) bindings[3];
        this.tvStoragePolicy = (TextView) bindings[4];
        this.negativeBtn = (TextView) bindings[5];
        this.positiveBtn = (TextView) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static StoragePermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoragePermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_storage_permission, root, attachToRoot);
    }

    public void setLoadingViewModel(LoadingViewModel loadingViewModel) {
        this.mLoadingViewModel = loadingViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(0);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
