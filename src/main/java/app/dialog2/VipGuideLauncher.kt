/*
 * Callback taking a success flag. When VipGuideHelper allows it, the callback opens
 * VipGuidActivity from the dialog's context with source "download_ad".
 */
package app.dialog2

import app.membership.VipGuideHelper
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class VipGuideLauncher(val dialog: SelectMediaDialog) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (VipGuideHelper.shouldShowVipGuide(success)) {
            VipGuidActivity.launchVipPage(dialog.context, "download_ad")
        }
    }
}
