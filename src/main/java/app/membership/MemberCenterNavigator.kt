/*
 * Click handler for a VipGuidActivity action. On true it logs member_center_show to Firebase
 * Analytics and Logger2, opens MemberCenterActivity and finishes the current activity. A false
 * argument does nothing.
 */
package app.membership

import android.content.Intent
import logging.Logger2
import app.util2.AnalyticsLogger.LogEventMessage
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity
import kotlin.jvm.internal.Lambda

class MemberCenterNavigator(
    private val activity: VipGuidActivity
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(dismiss: Boolean) {
        if (dismiss) {
            onMemberCenterClick()
        }
    }

    private fun onMemberCenterClick() {
        val name = "member_center_show"
        FirebaseAnalytics.getInstance(activity).logEvent(name, null)
        Logger2.log(LogEventMessage(name, null))
        val intent = Intent(activity, MemberCenterActivity::class.java)
        activity.startActivity(intent)
        // Finishing right after starting the new screen removes this activity from the back stack,
        // so Back does not return to it.
        activity.finish()
    }
}
