/*
 * No-argument callback that only calls updateDownloadButton on the held activity.
 */
package app.media.select

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class RefreshTabsAction(val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        activity.updateDownloadButton()
    }
}
