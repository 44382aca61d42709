/*
 * Fetches the server's product list synchronously and keeps products that have an id and belong to
 * this app's package. It then queries their sku details and posts the result to the purchase
 * client's skuDetails LiveData.
 */
package app.purchase2

import android.util.Log
import app.purchase.PurchaseServiceLocator
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.billing.BillingRepository

/**
 * Loads the product list from the server and queries the sku details of this app's products.
 */
internal fun BillingRepository.querySkuDetailsAsync() {
    try {
        // This is a blocking execute, so callers must run this function off the main thread.
        val response = PurchaseServiceLocator.purchaseApi
            .getProducts(PurchaseServiceLocator.configSettings.jwtIss, "android")
            .execute()
        if (response.isSuccessful) {
            val products = response.body()?.products
            if (products != null) {
                // Example: products with ids a and empty, both with a matching package, yield the
                // set {a}; a product from another package is dropped.
                val skuIds = products.filter { bean ->
                    !bean.product_id.isNullOrEmpty() &&
                        bean.app_package_name == PurchaseServiceLocator.configSettings.appPackage
                }.map { bean -> bean.product_id ?: "" }
                SkuDetailsQuery(
                    playStoreBillingClient,
                    skuIds.toSet(),
                    object : SkuDetailsQuery.QueryCallback {
                        override fun onSkuDetailsReceived(skuDetailsList: List<SkuDetails>) {
                            PurchaseServiceLocator.purchaseClient.skuDetails.postValue(skuDetailsList)
                        }
                    }
                ).querySkuDetails()
            }
        }
    } catch (e: Exception) {
        // Any exception ends the load here and leaves skuDetails unchanged.
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.e("PurchaseAgent::", "BillingRepository.querySkuDetailsAsync: ", e)
        }
    }
}
