/*
 * Posts a notification through NotificationHelper saying that a link was copied. It uses the
 * caller's id and a tap intent aimed at MainActivity.
 */
package app.screens

import android.content.Intent
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import notify.NotificationHelper

class LinkCopiedHandler(private val activity: MainActivity) : Function2<Int, String, Unit> {
    override fun invoke(id: Int, link: String) {
        NotificationHelper.showNotification(
            activity,
            id,
            activity.getString(R.string.instagram_link_copied),
            activity.getString(R.string.tap_to_download),
            activity.getString(R.string.instagram_link_copied),
            Intent(activity, MainActivity::class.java)
        )
    }
}
