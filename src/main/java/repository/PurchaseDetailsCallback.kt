package repository

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.purchase.PurchaseServiceLocator
import app.purchase2.SkuDetailsQuery
import app.purchase5.EntitlementRepository
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.synerix.android.purchase.billing.BillingRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * With the product details of a purchase, sends its receipt to the purchase server; only the
 * entitlements the server answers with are stored. Offline or refused, nothing is unlocked.
 */
internal class PurchaseDetailsCallback(
    private val repository: EntitlementRepository,
    private val billingRepository: BillingRepository,
    private val purchase: Purchase,
    private val isRestore: Boolean
) : SkuDetailsQuery.QueryCallback {

    override fun onSkuDetailsReceived(skuDetailsList: List<SkuDetails>) {
        val details = skuDetailsList.firstOrNull() ?: return
        val json = JSONObject()
            .put("product_id", details.sku)
            .put("product_type", details.type)
            .put("purchase_token", purchase.purchaseToken)
            .put("price_amount_micros", details.priceAmountMicros)
            .put("price_currency_code", details.priceCurrencyCode)
            .toString()
        try {
            val response = PurchaseServiceLocator.purchaseApi
                .createReceipt(json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .execute()
            val entitlements = response.body()?.entitlements
            if (response.isSuccessful && entitlements != null) {
                Handler(Looper.getMainLooper()).post {
                    repository.updateEntitlements(entitlements, false, true)
                    PurchaseServiceLocator.cacheStore?.onPurchaseSucceeded(details.sku, isRestore)
                }
            }
        } catch (e: Exception) {
            if (PurchaseServiceLocator.loggingEnabled) {
                Log.e("PurchaseAgent::", "receipt of ${details.sku} not checked", e)
            }
        }
    }
}
