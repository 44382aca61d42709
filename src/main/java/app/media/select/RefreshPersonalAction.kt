/*
 * Callback passed to RewardDialog; it only calls the activity's updateRemainDownloads.
 */
package app.media.select

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class RefreshPersonalAction(val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        activity.updateRemainDownloads()
    }
}
