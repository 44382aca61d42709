/*
 * Builds the member center screen, wiring its close action to finish the activity and its feedback
 * action to open the feedback dialog.
 */
package app.member.ui

import androidx.compose.runtime.Composable
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity

class MemberCenterContent(private val activity: MemberCenterActivity) {

    @Composable
    operator fun invoke() {
        MemberCenterScreen(
            closeCallback = FinishActivityAction(activity),
            feedbackCallback = ShowMemberDataAction(activity)
        )
    }
}
