/*
 * Gives the activity's viewModel and VipGuideHelper's colorScheme to the member center locals,
 * then draws MemberCenterContent inside that provider so the content can read both without
 * throwing.
 */
package app.member.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.membership.VipGuideHelper as MemberColors
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity

internal class MemberCenterTheme(private val activity: MemberCenterActivity) {

    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            MemberCenterLocals.LocalMemberData provides activity.viewModel,
            MemberCenterLocals.LocalColorScheme provides MemberColors.colorScheme
        ) {
            MemberCenterContent(activity)()
        }
    }
}
