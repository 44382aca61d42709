/*
 * Handles the VIP screen's back action: logs a "vip_close" event with no parameters to Firebase
 * Analytics and the event logger, then finishes the activity.
 */
package app.membership

import logging.Logger2
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class CloseVipAction(val activity: VipGuidActivity) : () -> Unit {
    override fun invoke() {
        val bundle: android.os.Bundle? = null
        FirebaseAnalytics.getInstance(activity).logEvent("vip_close", bundle)
        EventLogger.logEvent("vip_close", bundle, Logger2)
        activity.finish()
    }
}
