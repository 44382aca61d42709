/*
 * No-argument callback that only calls updateBottomBarVisibility on the held activity.
 */
package app.media.select

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class ReloadPagerAction(val activity: PersonalActivity) : () -> Unit {
    override fun invoke() {
        activity.updateBottomBarVisibility()
    }
}
