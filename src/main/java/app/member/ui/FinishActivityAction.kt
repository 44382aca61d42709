/*
 * Closes the given MemberCenterActivity each time it is invoked.
 */
package app.member.ui

import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity

class FinishActivityAction(private val activity: MemberCenterActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
