package privacybinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.subscription.SubscriptionViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import instagram.video.downloader.story.saver.R;

/**
 * Binding for activity_privacy_manage.xml: the privacy settings page.
 */
public class PrivacyManageBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vNavBack, 1);
        sViewsWithIds.put(R.id.tvPrivacyPolicy, 2);
        sViewsWithIds.put(R.id.tvTermsOfUse, 3);
        sViewsWithIds.put(R.id.tvClearCache, 4);
    }

    public final ImageView vNavBack;

    public final TextView tvPrivacyPolicy;

    public final TextView tvTermsOfUse;

    public final TextView tvClearCache;

    public SubscriptionViewModel mSubscriptionViewModel;

    // 0x2: full rebind, 0x1: subscriptionViewModel set
    public long mDirtyFlags = -1L;

    public PrivacyManageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PrivacyManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.vNavBack = (ImageView) bindings[1];
        this.tvPrivacyPolicy = (TextView) bindings[2];
        this.tvTermsOfUse = (TextView) bindings[3];
        this.tvClearCache = (TextView) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static PrivacyManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivacyManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_privacy_manage, root, attachToRoot);
    }

    public void setSubscriptionViewModel(SubscriptionViewModel subscriptionViewModel) {
        this.mSubscriptionViewModel = subscriptionViewModel;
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
