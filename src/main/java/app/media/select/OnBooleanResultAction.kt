/*
 * Ignores its Boolean argument, null included, and only calls the activity's
 * updateRemainDownloads.
 */
package app.media.select

import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class OnBooleanResultAction(val activity: PersonalActivity) : (Boolean?) -> Unit {
    override fun invoke(boolResult: Boolean?) {
        activity.updateRemainDownloads()
    }
}
