package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** Hears the billing repository's purchase updates and the purchases the server has confirmed. */
interface PurchaseListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)

    fun onPurchaseSucceeded(productId: String?, isLocal: Boolean)
}
