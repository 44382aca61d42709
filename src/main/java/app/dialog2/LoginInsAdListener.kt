/*
 * Ad-load listener for ExitStatisticsDialog: once the ad has loaded, it is placed into the given
 * container. Nothing is shown if ads are suppressed for the dialog's context or the user is VIP.
 */
package app.dialog2

import android.widget.FrameLayout
import app.ads.AdListener2 as AdListener
import ads.BaseAd
import app.ads.events.AdErrorFormatter
import app.download.list.InterstitialAds

class LoginInsAdListener(val dialog: ExitStatisticsDialog,val ad: BaseAd,val adContainer:FrameLayout): AdListener() {
    override fun onAdLoaded(baseAd: BaseAd) {
        val context = dialog.context
        if (!AdErrorFormatter.isSuppressed(context) && !InterstitialAds.isVip()){
            ad.showInContainer(adContainer)
        }
    }
}
