/*
 * Renders VipContent for the VIP screen, binding each of its back, link, restore, buy and
 * product-selection callbacks to a new action object that holds this activity.
 */
package app.membership

import androidx.compose.runtime.Composable
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

class VipGuidContentLambda(val activity: VipGuidActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VipContent(
            backCallback = CloseVipAction(activity),
            policyCallback = VipLinkClickAction(activity),
            restoreCallback = RestorePurchaseAction(activity),
            buyVipCallback = LaunchBillingFlowAction(activity),
            selectedSkuCallback = ProductClickAction(activity))
    }
}
