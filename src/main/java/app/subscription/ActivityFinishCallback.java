/*
 * Takes a boolean result and ignores its value, refreshes the service from ServiceLocator, then
 * finishes the held PrivacyManageActivity.
 */
package app.subscription;

import android.webkit.ValueCallback;

import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity;

import kotlin.jvm.internal.Intrinsics;
import app.service.ServiceLocator;

public final class ActivityFinishCallback implements ValueCallback<Boolean> {

    /**
     * Activity that is finished once the callback fires; set only by the constructor.
     */
    public final PrivacyManageActivity activity;

    @Override
    public final void onReceiveValue(Boolean obj) {
        PrivacyManageActivity privacyManageActivity = activity;
        Boolean bool = (Boolean) obj;
        int pageId = PrivacyManageActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(privacyManageActivity, "this$0");
        ServiceLocator locator = ServiceLocator.INSTANCE;
        // The refresh runs before finish(), whatever boolean arrived, including null.
        ServiceLocator.INSTANCE.getService().refresh();
        privacyManageActivity.finish();
    }

    public ActivityFinishCallback(PrivacyManageActivity privacyManageActivity) {
        this.activity = privacyManageActivity;
    }
}
