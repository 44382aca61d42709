package payment

import android.app.Activity
import android.view.View
import app.purchase.PurchaseServiceLocator
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails

/**
 * Opens the store's purchase flow for [skuDetails]: the pay button of the older VIP screens and the
 * purchase step of the VIP guide page (LaunchBillingFlowAction). Without a billing repository
 * nothing opens.
 */
class SubmitClickListener(private val activity: Activity, private val skuDetails: SkuDetails) : View.OnClickListener {
    override fun onClick(v: View?) {
        val billingRepository = PurchaseServiceLocator.billingRepository ?: return
        val accountId = PurchaseServiceLocator.userIdManager.getUserId()
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .setObfuscatedAccountId(accountId)
            .setObfuscatedProfileId(accountId)
            .build()
        billingRepository.playStoreBillingClient.launchBillingFlow(activity, params)
    }
}
