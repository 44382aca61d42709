/*
 * Calls restorePurchase once, after both the purchase list and the entitlement store have emitted.
 * Both observers are registered forever in init, so an instance must be created on the main thread
 * and keeps listening for its whole lifetime. skipRestore blocks any later restore.
 */
package app.purchase5

import android.util.Log
import app.purchase.PurchaseServiceLocator

/**
 * 在购买记录和权益列表都获取到之后，恢复一次购买
 */
internal class RestorePurchaseHelper {

    private var hasGetPurchases: Boolean = false
    private var hasGetEntitlements: Boolean = false
    private var skipRestore: Boolean = false

    init {
        PurchaseServiceLocator.purchasesLiveData.observeForever {
            // Follows executeValidation on each emission, so a later emission can reset it to
            // false.
            hasGetPurchases = PurchaseServiceLocator.executeValidation
            tryRestorePurchase()
        }
        PurchaseServiceLocator.purchaseRepository.store.observeForever {
            hasGetEntitlements = true
            tryRestorePurchase()
        }
    }

    private fun tryRestorePurchase() {
        if (hasGetEntitlements && hasGetPurchases && !skipRestore) {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.w("PurchaseAgent::", "RestorePurchaseHelper: restorePurchase")
            }
            PurchaseServiceLocator.billingRepository?.restorePurchase()
            skipRestore = true
        } else {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.w("PurchaseAgent::", "RestorePurchaseHelper: hasGetEntitlements=$hasGetEntitlements, hasGetPurchases=$hasGetPurchases, skipRestore=$skipRestore, return")
            }
        }
    }
}
