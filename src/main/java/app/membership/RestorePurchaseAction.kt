/*
 * Asks the billing repository to restore earlier purchases, then logs a parameterless
 * "vip_restore" event to both analytics sinks.
 */
package app.membership

import logging.Logger2
import app.purchase.PurchaseServiceLocator
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class RestorePurchaseAction(val activity: VipGuidActivity) : () -> Unit {
    override fun invoke() {
        // With no repository set, the safe call skips the restore, but both events below are still
        // logged.
        PurchaseServiceLocator.billingRepository?.restorePurchase()
        FirebaseAnalytics.getInstance(activity).logEvent("vip_restore", null)
        EventLogger.logEvent("vip_restore", null, Logger2)
    }
}
