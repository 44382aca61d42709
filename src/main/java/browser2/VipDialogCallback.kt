package browser2

import selnevia.instagram.video.downloader.photo.member.VipGuidActivity

/** "Get premium" in the VIP login dialog of the home tab: opens the VIP page. */
class VipDialogCallback(private val fragment: InstagramHomeFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.activity ?: return
        VipGuidActivity.launchVipPage(activity, "login_vip")
    }
}
