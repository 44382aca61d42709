package app.dialog2

import android.view.ViewGroup
import ads.BaseAd
import app.ads.AdListener2
import instagram.video.downloader.story.saver.R

/**
 * The exit dialog's native ad was not ready when the dialog opened: once it loads, it is shown in
 * the dialog's ad slot, if the dialog is still on screen.
 */
class ExitNativeAdListener(
    private val dialog: ExitStatisticsDialog,
    private val nativeAd: BaseAd,
    private val container: ViewGroup
) : AdListener2() {
    override fun onAdLoaded(ad: BaseAd) {
        if (dialog.isShowing) {
            nativeAd.showInContainerAt(container, R.layout.layout_ad_native_dialog)
        }
    }
}
