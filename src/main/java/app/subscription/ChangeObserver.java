/*
 * A LiveData observer whose work is chosen by the constructor that built it, which sets kind and
 * target together. Kind 0 reacts to a Boolean for a PrivacyManageActivity, and any other kind
 * reacts to an EntitlementsBean for a PaymentIssueManager. The target is cast according to kind,
 * so each cast matches the constructor that set it.
 */
package app.subscription;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.synerix.android.downloader.privacy.ui.manage.PrivacyManageActivity;
import com.synerix.android.purchase.billing.issue.PaymentIssueManager;
import com.synerix.android.purchase.data.EntitlementsBean;

import privacybinding.PrivacyManageBinding;

import app.dialog3.PurchaseWarningDialog;
import kotlin.jvm.internal.Intrinsics;
import app.service.ServiceLocator;

public final class ChangeObserver implements Observer {

    /**
     * 0 from the activity constructor and 1 from the manager constructor; the switch treats every
     * non-zero value as the manager case.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                final PrivacyManageActivity privacyManageActivity = (PrivacyManageActivity)this.target;
                Boolean bool = (Boolean)obj;
                int pageId = PrivacyManageActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(privacyManageActivity, "this$0");
                // A null Boolean fails here, before the branch below.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // Only true acts; false leaves both the service status and the view model
                // untouched.
                if (bool.booleanValue()) {
                    ServiceLocator locator = ServiceLocator.INSTANCE;
                    // Resets the service's live status to false, then copies the service's cached
                    // value into the view model's entitlement state. Each link from binding to
                    // view model to live data is null-checked, so a missing one skips only the
                    // copy.
                    ServiceLocator.INSTANCE.getService().getLiveStatus().setValue(Boolean.FALSE);
                    PrivacyManageBinding privacyManageBinding = privacyManageActivity.getBinding();
                    if (privacyManageBinding != null) {
                        SubscriptionViewModel subscriptionViewModel = privacyManageBinding.mSubscriptionViewModel;
                        if (subscriptionViewModel != null) {
                            MutableLiveData<Boolean> enabled = subscriptionViewModel.getEntitlementState();
                            if (enabled != null) {
                                enabled.setValue(ServiceLocator.INSTANCE.getService().getCached());
                            }
                        }
                    }
                }
                return;
            default:
                PaymentIssueManager manager = (PaymentIssueManager)this.target;
                EntitlementsBean entitlementsBean = (EntitlementsBean)obj;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Activity activity = manager.activity;
                // The dialog is shown only while the activity is alive and a bean arrived; a null
                // bean or a finishing activity does nothing and writes nothing.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && entitlementsBean != null) {
                    PurchaseWarningDialog purchaseWarningDialog = new PurchaseWarningDialog(activity, entitlementsBean);
                    purchaseWarningDialog.show();
                    // Stores 2 in "purchase_issues" when the account is on hold, otherwise 1;
                    // apply() writes the preference asynchronously.
                    manager.prefs.edit().putInt("purchase_issues", entitlementsBean.isAccountHold()?2:1).apply();
                }
        }
    }

    public ChangeObserver(PrivacyManageActivity privacyManageActivity) {
        this.kind = 0;
        this.target = privacyManageActivity;
    }
    public ChangeObserver(PaymentIssueManager paymentIssueManager) {
        this.kind = 1;
        this.target = paymentIssueManager;
    }
}
