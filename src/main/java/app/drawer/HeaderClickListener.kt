package app.drawer

import android.content.Intent
import android.view.View
import app.download.list.InterstitialAds
import selnevia.instagram.video.downloader.photo.member.VipGuidActivity
import selnevia.instagram.video.downloader.photo.member.center.MemberCenterActivity
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity

/**
 * Taps on the drawer header: 0 (logged out) and 1 (logged in) open the login page, which sends a
 * user with stored accounts on to account management; 2 opens the member centre for VIP users and
 * the VIP page for the others, then runs onPremiumClick.
 */
class HeaderClickListener(private val adapter: MemberHeaderAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = adapter.drawerView
        if (kind != 2) {
            LoginActivity.start(activity, null, "setting", false)
            return
        }
        if (InterstitialAds.isVip()) {
            activity.startActivity(Intent(activity, MemberCenterActivity::class.java))
        } else {
            VipGuidActivity.launchVipPage(activity, "setting")
        }
        adapter.onPremiumClick?.invoke()
    }
}
