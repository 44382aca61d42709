package app.purchase2

import android.util.Log
import app.purchase.PurchaseServiceLocator
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuDetails

/**
 * The SkuDetailsQuery queries the BillingClient for the "subs" and "inapp" sku types.
 * The callback is triggered once both types have finished, or right away when
 * all skus are already known.
 */
class SkuDetailsQuery constructor(
    private val playStoreBillingClient: BillingClient,
    private val skuIds: Set<String>,
    private val callback: QueryCallback
) {

    /**
     * This is to keep track of whether a type of sku is done querying.
     * Once both types are done querying, we trigger the callback.
     */
    private val finishedSkuTypes: HashSet<String> = HashSet()

    /**
     * Details from both sku types, with no two entries sharing the same c(). It is cleared before
     * each new query.
     */
    private val skuDetailsList: ArrayList<SkuDetails> = ArrayList()

    /**
     * Queries are complete once both "inapp" and "subs" are in `finishedSkuTypes`.
     */
    @Synchronized
    fun onSkuTypeFinished(skuType: String, list: List<SkuDetails>?) {
        // A type that reports again changes nothing in the set, so once both types are in, the
        // callback fires again with the merged list.
        finishedSkuTypes.add(skuType)
        list?.let { details ->
            details.forEach { detail ->
                if (!skuDetailsList.any { it.sku == detail.sku }) {
                    skuDetailsList.add(detail)
                }
            }
        }
        // A null list still marks its type as finished, so a failed type does not block the
        // callback.
        if (finishedSkuTypes.containsAll(listOf("inapp", "subs"))) {
            val msg =
                "finishedSkuTypeSet=${finishedSkuTypes}, all purchase query finished\n$skuDetailsList"
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.w("PurchaseAgent::", msg)
            }
            callback.onSkuDetailsReceived(skuDetailsList)
        } else {
            val msg = "finishedSkuTypeSet=${finishedSkuTypes}, wait another type"
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.w("PurchaseAgent::", msg)
            }
        }
    }

    /**
     * Calls back at once when no ids are given or all of them are cached, and otherwise only after
     * both types report.
     */
    fun querySkuDetails() {
        // With no ids, an empty list is reported and the billing client is never touched.
        if (skuIds.isEmpty()) {
            callback.onSkuDetailsReceived(emptyList())
            return
        }

        // Cached details are reused only when every requested id is among them. For example, 3 ids
        // with 3 matching cached entries skip the query.
        val allKnownSkuDetailsList =
            PurchaseServiceLocator.purchaseClient.skuDetails.value?.filter { it.sku in skuIds } ?: emptyList()
        if (allKnownSkuDetailsList.size == skuIds.size) {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.w(
                    "PurchaseAgent::",
                    "SkuDetailsQuery.query: all skus known, just callback: $allKnownSkuDetailsList"
                )
            }
            callback.onSkuDetailsReceived(allKnownSkuDetailsList)
        } else {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.w("PurchaseAgent::", "SkuDetailsQuery.query: $skuIds")
            }
            // Clears any details from an earlier run so the merged list holds only this run's
            // results.
            skuDetailsList.clear()
            querySkuDetailsForType("subs")
            querySkuDetailsForType("inapp")
        }
    }

    /**
     * A client that is not ready, an empty sku type or a query that could not be
     * started is reported to the listener right away.
     */
    private fun querySkuDetailsForType(skuType: String) {
        val skuIdList = skuIds.toList()
        val skuIdArrayList = ArrayList(skuIdList)
        val log = "querySkuDetailsAsync for ${skuIds}($skuType)"
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", log)
        }
        val listener = SkuDetailsResponseListener { result, list ->
            // The type finishes on both paths; a failed answer finishes it with no list.
            if (result.responseCode == 0) {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.d("PurchaseAgent::", "Get sku details:$list($skuType)")
                }
                onSkuTypeFinished(skuType, list)
            } else {
                if (PurchaseServiceLocator.loggingEnabled) {
                    Log.e("PurchaseAgent::", result.debugMessage)
                }
                onSkuTypeFinished(skuType, null)
            }
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(skuIdArrayList).setType(skuType).build()
        playStoreBillingClient.querySkuDetailsAsync(params, listener)
    }

    interface QueryCallback {
        fun onSkuDetailsReceived(skuDetailsList: List<SkuDetails>)
    }
}
