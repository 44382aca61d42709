/*
 * Profile callback that ignores the UserAccount it receives, null or not, and only calls the
 * activity's refreshHeader.
 */
package app.media.select

import selnevia.instagram.video.downloader.photo.account.bean.UserAccount
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity

class OnProfileLoadedAction(val activity: PersonalActivity) : (UserAccount?) -> Unit {
    override fun invoke(profile: UserAccount?) {
        activity.refreshHeader()
    }
}
