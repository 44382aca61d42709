/*
 * Keeps the last entitlement list from the purchase server and publishes its valid entries through
 * store. refreshEntitlements makes a blocking request and posts the result to the main thread,
 * where updateEntitlements runs. Callers can also pass a cached list, which skips the payment
 * issue check. updateEntitlements first compares the new list with the previous raw list to set
 * paymentIssueManager.issue, then replaces that list, then updates store. Last, it consumes
 * matching one-time purchases for invalid entitlements with payment_state 1.
 */
package app.purchase5

import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.CacheControl
import app.purchase.PurchaseServiceLocator
import app.purchase3.PurchaseStore
import com.android.billingclient.api.BillingClient
import com.synerix.android.purchase.data.EntitlementsBean
import purchase.network.ApiService
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 维护权益列表缓存
 *
 * para snapshot 权益订阅快照
 * para api 权益远端接口请求对象
 */
internal class EntitlementRepository(
    private val api: ApiService,
    snapshot: PurchaseStore
) {
    val store = EntitlementsStore(snapshot)
    /**
     * Last raw list, valid or not; the issue check reads it before it is replaced.
     */
    private val entitlements = CopyOnWriteArrayList<EntitlementsBean>()
    @Volatile
    var needsRefresh: Boolean = false

    /**
     * 服务器返回了权益列表，更新缓存
     *
     * para bean 权益列表
     * para isCache [bean] 是否为缓存获取到的
     * para append 是否增量更新
     */
    /** Fetches the entitlements from the purchase server; offline or refused, nothing changes. */
    fun refreshEntitlements() {
        try {
            // execute() blocks, so this must run off the main thread; the force-network directive
            // text is passed with the request.
            val response = api.getEntitlements(CacheControl.FORCE_NETWORK.toString()).execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // The update runs on the main thread via the main looper; a null list is treated
                // as empty, which leaves the store holding an empty list.
                Handler(Looper.getMainLooper()).post { updateEntitlements(body.entitlements ?: emptyList(), false) }
            }
        } catch (e: Exception) {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.e("PurchaseAgent::", "refreshEntitlements: ", e)
            }
        }
    }

    fun updateEntitlements(
        bean: List<EntitlementsBean>,
        isCache: Boolean,
        append: Boolean = false
    ) {
        if (!isCache) {
            //检查支付问题
            val issueManager = PurchaseServiceLocator.paymentIssueManager
            // Same list object, not a copy; it still holds the old entries only because
            // replacement happens further down, so this check must stay above it.
            val oldEntitlements = entitlements
            var causeEntitlement: EntitlementsBean? = null
            // The first hold or grace entitlement whose state the saved purchase_issues value does
            // not already record becomes the issue. For example, saved 1 with [grace, hold] skips
            // grace and picks hold. An entitlement flagged as both counts as hold.
            for (entitlement in bean) {
                if(entitlement.isAccountHold) {
                    if(issueManager.prefs.getInt("purchase_issues", 0) != 2){
                        causeEntitlement = entitlement
                        break
                    }
                } else if(entitlement.isInGracePeriod) {
                    if(issueManager.prefs.getInt("purchase_issues", 0) != 1){
                        causeEntitlement = entitlement
                        break
                    }
                }
            }
            if (causeEntitlement != null) {
                issueManager.issue.value = causeEntitlement
            } else {
                val entitlements = bean
                val gracePeriodCountOld = oldEntitlements.count { it.isInGracePeriod || it.isAccountHold }
                val gracePeriodsCountNew = entitlements.count { it.isInGracePeriod || it.isAccountHold }
                val validCountNew = entitlements.count { it.isValid }
                // Recovery case: e.g. the old list had one grace entry and the new list has valid
                // entries and none in grace or hold, so the first valid entitlement is reported.
                if (validCountNew > 0 && gracePeriodsCountNew == 0 && gracePeriodCountOld > 0) {
                    val entitlement = entitlements.firstOrNull { it.isValid }
                    if (entitlement != null) {
                        issueManager.issue.value = entitlement
                    }
                }
            }
        }

        // List equality compares elements, so an equal list leaves the cache untouched.
        if(entitlements != bean) {
            entitlements.clear()
            entitlements.addAll(bean)
        }

        //根据权益列表更新缓存
        val validEntitlements = bean.filter { it.isValid }
        if (append) {
            if (validEntitlements.isEmpty()) {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", "notifyIfChanged[Valid][append]: [], return")
                }
            } else {
                // Appends into the store's current list object when one exists, then reassigns it
                // so the store receives a new value.
                val newList = (store.value ?: ArrayList()) as MutableList<EntitlementsBean>
                newList.addAll(validEntitlements)
                store.value = newList
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", "notifyIfChanged[Valid][append]: $newList")
                }
            }
        } else {
            // Equal non-empty lists are skipped; an empty result is always reassigned, e.g. store
            // [] and valid [] sets [] again.
            if (!store.value.isNullOrEmpty() && validEntitlements == store.value) {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", "notifyIfChanged[Valid]: no new list")
                }
            } else {
                store.value = validEntitlements
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", "notifyIfChanged[Valid]: $validEntitlements")
                }
            }
        }

        // Only invalid entitlements are checked for consumption.
        for (entitlement in bean) {
            if(entitlement.isValid){
                continue
            }
            //消耗退款的一次性商品
            val sku = PurchaseServiceLocator.purchaseClient.skuDetails.value
                ?.firstOrNull {
                    request -> request.sku == entitlement.product_identifier
                }
            // Consumed only when the product is a one-time in-app SKU known to the purchase client
            // and payment_state is 1.
            if(sku != null && sku.type == BillingClient.SkuType.INAPP && entitlement.payment_state == 1) {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", "EntitlementRepository.consumeRefundInAppPurchase: ${sku.sku}")
                }
                val purchases = PurchaseServiceLocator.purchasesLiveData.value
                // Purchases are matched on their first SKU only.
                val purchase = purchases?.firstOrNull{
                    purchase -> purchase.skus.getOrNull(0) == sku.sku
                }
                if(purchase != null) {
                    // Skipped silently when billingRepository is null.
                    PurchaseServiceLocator.billingRepository?.handleConsumablePurchasesAsync(listOf(purchase), null)
                } else {
                    if (PurchaseServiceLocator.loggingEnabled) {
                        Log.w("PurchaseAgent::", "No purchase to consume")
                    }
                }
            }
        }
    }
}
