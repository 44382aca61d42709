package app.dialog2

import android.view.ViewGroup
import ads.BaseAd
import app.ads.AdListener2

/**
 * The exit dialog's banner was not ready when the dialog opened: once it loads, it is shown in the
 * dialog's ad slot, if the dialog is still on screen.
 */
class ExitBannerAdListener(
    private val dialog: ExitStatisticsDialog,
    private val bannerAd: BaseAd,
    private val container: ViewGroup
) : AdListener2() {
    override fun onAdLoaded(ad: BaseAd) {
        if (dialog.isShowing) {
            bannerAd.showInContainer(container)
        }
    }
}
