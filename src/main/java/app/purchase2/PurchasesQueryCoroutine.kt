/*
 * Fetches the user's in-app purchases from the billing client and passes them to one listener. The
 * listener may bind the first purchase's account id to the stored user id through an alias
 * request. It then invokes the optional caller callback, processes unacknowledged purchases and
 * posts the list to the shared purchasesLiveData. The subscription query appends to the same list
 * object that the listener receives.
 */
package app.purchase2

import android.util.Log
import app.purchase.PurchaseServiceLocator
import app.purchase.account.AliasResponseCallback
import com.android.billingclient.api.Purchase
import com.synerix.android.purchase.billing.BillingRepository
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.nio.charset.Charset
import okhttp3.internal.checkOffsetAndCount
import org.json.JSONObject

/**
 * A null callback only skips the caller notification; processing and the LiveData post still
 * happen.
 */
internal fun BillingRepository.queryPurchasesAsync(
    callback: ((purchaseList: ArrayList<Purchase>) -> Unit)?
) {
    // Names the receiver so the listener lambda can reach processUnacknowledgedPurchases on it.
    val repository = this

    /**
     * Binds the account id of the first purchase to the current user when it differs,
     * then hands the purchases on.
     */
    val purchasesListener: (purchaseList: ArrayList<Purchase>) -> Unit = { purchaseList ->
        purchaseList.getOrNull(0)?.let { purchase ->
            val accountIdentifiers = purchase.accountIdentifiers

            // Only the first purchase is checked; a missing identifier block, a missing account id
            // or an empty id sends nothing and logs nothing.
            accountIdentifiers?.let { currentAccountIdentifiers ->
                currentAccountIdentifiers.obfuscatedAccountId?.let { alias ->
                    if (alias.isNotEmpty()) {
                        val userIdManager = PurchaseServiceLocator.userIdManager
                        // An alias equal to the stored user id is not resent, so repeated queries
                        // do not rebind it.
                        if (alias != userIdManager.getUserId() && alias.isNotEmpty()) {
                            if (PurchaseServiceLocator.loggingEnabled) {
                                Log.d("PurchaseAgent::", "[user]alias to -> $alias")
                            }
                            // For alias abc the body is {"user_id":"abc"}.
                            val params = JSONObject()
                            params.put("user_id", alias)
                            val json = params.toString()
                            // Request body as JSON; a media type without charset gets utf-8 added
                            var mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
                            var charset: Charset = Charsets.UTF_8
                            if (mediaType != null) {
                                // The literal already names utf-8, so this finds it and the
                                // charset stays UTF-8.
                                val mediaTypeCharset = mediaType.charset(null)
                                if (mediaTypeCharset == null) {
                                    mediaType = "$mediaType; charset=utf-8".toMediaTypeOrNull()
                                } else {
                                    charset = mediaTypeCharset
                                }
                            }
                            val bytes = json.toByteArray(charset)
                            val length = bytes.size
                            checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
                            val body = bytes.toRequestBody(mediaType, 0, length)
                            // The request is enqueued asynchronously; the listener goes on to the
                            // callback without waiting for the alias response.
                            userIdManager.accountApi.createAlias(body).enqueue(AliasResponseCallback(alias))
                        } else {
                            if (PurchaseServiceLocator.loggingEnabled) {
                                Log.d(
                                    "PurchaseAgent::",
                                    "[user]bindUserAccount ignore($alias).Already bind or empty"
                                )
                            }
                        }
                    }
                }
            }
        }

        callback?.invoke(purchaseList)

        repository.processUnacknowledgedPurchases(purchaseList)
        PurchaseServiceLocator.purchasesLiveData.postValue(purchaseList)
    }

    if (PurchaseServiceLocator.loggingEnabled) {
        Log.d("PurchaseAgent::", "queryPurchasesAsync called")
    }
    // The billing result is ignored, so the listener runs with whatever list the client supplies.
    playStoreBillingClient.queryPurchasesAsync("inapp") { _, list ->
        // The one-time purchases first, then the subscriptions into the same list.
        val purchases = ArrayList<Purchase>(list)
        playStoreBillingClient.queryPurchasesAsync("subs") { _, subs -> purchases.addAll(subs) }
        purchasesListener(purchases)
    }
}
