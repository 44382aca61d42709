package app.membership

import androidx.compose.runtime.Composer
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class VipGuidContentLambda(val activity: VipGuidActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if ((changed and 0x0000000B) != 0x00000002 || !composer.skipping) {
            // New action objects are built on every composition; each keeps only the activity
            // reference.
            VipContent(
                onClose = CloseVipAction(activity),
                onVipLinkClick = VipLinkClickAction(activity),
                onRestorePurchaseClick = RestorePurchaseAction(activity),
                onContinueClick = LaunchBillingFlowAction(activity),
                onProductClick = ProductClickAction(activity))
        } else {
            // Leaves the previously emitted content in place instead of rebuilding it.
            composer.skipToGroupEnd()
        }
    }
}
