/*
 * Runs after a personal add-times success: logs personal_add_times_success with the activity's
 * fromBundle to Firebase and EventLogger, then refreshes remaining downloads.
 */
package app.media.select

import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import logging.Logger2

class AddTimesSuccessAction(val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        val bundle = activity.fromBundle
        FirebaseAnalytics.getInstance(activity).logEvent("personal_add_times_success", bundle)
        EventLogger.log("personal_add_times_success", bundle, Logger2)
        activity.updateRemainDownloads()
    }
}
