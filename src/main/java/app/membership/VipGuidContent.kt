/*
 * Root composable content for the activity: it provides the activity's view model and the guide's
 * color scheme as composition locals, then renders VipGuidContentLambda inside them.
 */
package app.membership

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import selnevia.instagram.video.downloader.photo.member.LocalVipViewModel
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import app.member.ui.MemberCenterLocals.LocalColorScheme as LocalMemberColorScheme
import app.membership.VipGuideHelper as VipGuidTheme

internal class VipGuidContent(private val activity: VipGuidActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content lambda builds a fresh VipGuidContentLambda each time it runs and invokes it
        // at once, inside both provided locals.
        CompositionLocalProvider(
            LocalVipViewModel provides activity.vipViewModel,
            LocalMemberColorScheme provides VipGuidTheme.colorScheme,
            content = { VipGuidContentLambda(activity)() }
        )
    }
}
