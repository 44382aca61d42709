/*
 * Turns billing callbacks into analytics events, sent both to FirebaseAnalytics and to EventLogger
 * with DefaultLogSink, and tags purchase events with the page given at construction. Failed
 * purchase updates and successful purchases log separate events, and restores log one event
 * without parameters.
 */
package app.push

import app.ui.EventLogger
import android.os.Bundle
import billing.PurchaseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import logging.Logger2 as DefaultLogSink

/**
 * Reports VIP purchase success / failure analytics.
 */
internal class VipPurchaseTracker(val page: String) : PurchaseListener {

    /** Product id sent with failed purchase events. */
    var productId: String = ""

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val code = result.responseCode
        val message = result.debugMessage
        // Any non-OK response code logs a failure, while OK updates log nothing here; product_id
        // comes from the productId field, which is the empty string unless assigned.
        if (code != BillingClient.BillingResponseCode.OK) {
            // App.instance!! throws if the application instance is not set.
            val context = App.instance!!
            val bundle = Bundle()
            bundle.putString("from", page)
            bundle.putString("product_id", productId)
            FirebaseAnalytics.getInstance(context).logEvent("vip_subscribe_failed", bundle)
            EventLogger.log("vip_subscribe_failed", bundle, DefaultLogSink)
        }
    }

    override fun onPurchaseSucceeded(productId: String?, isLocal: Boolean) {
        // When isLocal is false, a new subscription is logged with the page and the argument
        // product id, which shadows the field and may be null; when true, a restore is logged.
        if (!isLocal) {
            val context = App.instance!!
            val bundle = Bundle()
            bundle.putString("from", page)
            bundle.putString("product_id", productId)
            FirebaseAnalytics.getInstance(context).logEvent("vip_subscribe_succeed", bundle)
            EventLogger.log("vip_subscribe_succeed", bundle, DefaultLogSink)
        } else {
            val context = App.instance!!
            FirebaseAnalytics.getInstance(context).logEvent("vip_restore_success", null)
            EventLogger.log("vip_restore_success", null, DefaultLogSink)
        }
    }
}
