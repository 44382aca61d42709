/*
 * Holds app-wide helpers: a boolean precondition check, a toast display that patches the toast's
 * internal handler on API 25, ad error builders with fixed domain strings, a readable billing
 * result and a blocking entitlements fetch. The AppHelper object forwards two of them under
 * static-style names for callers.
 */
package app.helpers

import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.BillingResult
import com.synerix.android.purchase.data.EntitlementsData
import com.google.android.gms.ads.AdError
import app.purchase.PurchaseServiceLocator
import okhttp3.CacheControl as RequestParams
import toast.SafeHandler
import purchase.network.ApiService
import purchase.network.ExecuteSyncMessage

/**
 * Throws IllegalArgumentException with the given message when the receiver is false; true passes
 * without effect.
 */
internal fun Boolean.checkArgument(errorMessage: String) {
    if (!this) {
        throw IllegalArgumentException(errorMessage)
    }
}

fun fixToastOnApi25(toast: Toast) {
    // Any other API level shows the toast unchanged and skips the reflection.
    if (Build.VERSION.SDK_INT != 25) {
        toast.show()
        return
    }
    // Replace the handler of the toast's hidden TN object with a SafeHandler wrapping it
    try {
        val mTN = Toast::class.java.getDeclaredField("mTN")
        mTN.isAccessible = true
        val mTNInternal = mTN.get(toast)!!
        val mHandler = mTNInternal.javaClass.getDeclaredField("mHandler")
        mHandler.isAccessible = true
        val handlerInternal = mHandler.get(mTNInternal) as Handler
        // Reflection failures are caught below and printed, and the toast is shown either way.
        mHandler.set(mTNInternal, SafeHandler(handlerInternal))
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    toast.show()
}
@Suppress("NOTHING_TO_INLINE")
inline fun createMintegralError(code: Int, message: String): AdError {
    return AdError(code, message, "com.google.ads.mediation.mintegral")
}

@Suppress("NOTHING_TO_INLINE")
inline fun createMBridgeError(code: Int, message: String): AdError {
    return AdError(code, message, "com.mbridge.msdk")
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun BillingResult.describe(): String {
    val code = responseCode
    val name = when (code) {
        -3 -> "SERVICE_TIMEOUT"
        -2 -> "FEATURE_NOT_SUPPORTED"
        -1 -> "SERVICE_DISCONNECTED"
        0 -> "OK"
        1 -> "USER_CANCELED"
        2 -> "SERVICE_UNAVAILABLE"
        3 -> "BILLING_UNAVAILABLE"
        4 -> "ITEM_UNAVAILABLE"
        5 -> "DEVELOPER_ERROR"
        6 -> "ERROR"
        7 -> "ITEM_ALREADY_OWNED"
        8 -> "ITEM_NOT_OWNED"
        else -> code.toString()
    }
    // Joins the raw code, the name and the debug message; code 7 gives 7-ITEM_ALREADY_OWNED-
    // followed by the message, and an unmapped code repeats its number in place of a name.
    return "$responseCode-$name-$debugMessage"
}

internal fun ApiService.fetchEntitlements(withAdIdentifier: Boolean): EntitlementsData? {
    // The flag picks the Cache-Control string passed to getEntitlements: a default builder's value
    // when true, the forced-network value when false.
    val params = if (withAdIdentifier) {
        RequestParams.Builder().build().toString()
    } else {
        // The Cache-Control value of a forced network request (no-cache).
        val requestParams = RequestParams.FORCE_NETWORK
        requestParams.toString()
    }
    val call = getEntitlements(params)
    try {
        // Runs the call synchronously on the current thread; a non-success status fails the check
        // below, and every failure is logged and then rethrown to the caller.
        val res = call.execute()
        val code = res.raw().code
        val message = ExecuteSyncMessage(call, code)
        if (PurchaseServiceLocator.loggingEnabled) {
            Log.d("PurchaseAgent::", message.invoke().toString())
        }
        check(res.isSuccessful) { "Http response not success, code=$code" }
        return res.body()
    } catch (e: Throwable) {
        Log.e("PurchaseAgent::", e.message, e)
        throw e
    }
}

/** The name the callers reach these helpers under (Java calls it statically). */
object AppHelper {
    @JvmStatic
    fun fixToastOnApi25(toast: Toast) = app.helpers.fixToastOnApi25(toast)

    fun describeBillingResult(result: BillingResult) = result.describe()
}
