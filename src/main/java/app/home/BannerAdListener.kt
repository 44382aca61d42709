/*
 * Handles the home banner finishing its load. It logs, then gives up if the holder's activity is
 * no longer usable. After that it either posts a DispatchRunnable for VIP users or records an
 * impression and shows the banner in the given container.
 */
package app.home

import ads.BaseAd
import app.ads.AdListener2
import app.ads.events.AdErrorFormatter
import app.download.list.InterstitialAds
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import ads.interstitial.DispatchRunnable
import logging.Logger
import android.widget.FrameLayout
import selnevia.instagram.video.downloader.photo.App

class BannerAdListener(
    private val holder: NoLoginHolder,
    private val bannerAd: BaseAd,
    private val adContainer: FrameLayout
) : AdListener2() {

    override fun onAdLoaded(ad: BaseAd) {
        Logger.logSink.log(BannerAdLoadedLog)
        // The load can finish after the screen is gone, so no views are touched in that case.
        if (AdErrorFormatter.isActivityInvalid(holder.activity)) return
        if (InterstitialAds.isVip()) {
            Logger.logSink.log(RemoveBottomAdLog)
            // Posting to the container's message queue runs the runnable later on the UI thread
            // rather than inside this callback.
            holder.binding.adContainer.post(DispatchRunnable(holder))
        } else {
            // The impression goes to both Firebase Analytics and EventLogger only when the app
            // instance exists; the banner is shown either way.
            App.instance?.let {
                FirebaseAnalytics.getInstance(it).logEvent("home_banner_impression", null)
                EventLogger.logEvent("home_banner_impression", null, Logger.logSink)
            }
            bannerAd.showInContainer(adContainer)
        }
    }

    private object BannerAdLoadedLog : () -> String {
        override fun invoke(): String {
            return "MainT:: showBannerAd onAdLoaded: "
        }
    }
}
