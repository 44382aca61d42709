/*
 * Opens a new FeedbackDialogFragment on the given MemberCenterActivity each time it is invoked.
 */
package app.member.ui

import app.dialog2.FeedbackDialogFragment
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity

class ShowMemberDataAction(private val activity: MemberCenterActivity) : () -> Unit {
    override fun invoke() {
        FeedbackDialogFragment().showDialog(activity)
    }
}
