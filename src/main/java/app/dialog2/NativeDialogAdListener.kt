/*
 * Ad listener for ExitStatisticsDialog. On load it shows the ad in the container using the
 * native-dialog layout, unless ads are suppressed for the dialog's context. Unlike
 * LoginInsAdListener, it does not check VIP status.
 */
package app.dialog2

import android.widget.FrameLayout
import app.ads.AdListener2 as AdListener
import ads.BaseAd
import app.ads.events.AdErrorFormatter
import instagram.video.downloader.story.saver.R

class NativeDialogAdListener(
    private val dialog: ExitStatisticsDialog,
    private val ad: BaseAd,
    private val adContainer: FrameLayout
) : AdListener() {
    override fun onAdLoaded(baseAd: BaseAd) {
        if (!AdErrorFormatter.isSuppressed(dialog.context)) ad.showInContainerAt(
            adContainer,
            R.layout.layout_ad_native_dialog
        )
    }
}
