/*
 * Handles a finished banner-ad load for BottomAdManager, which attaches this callback when the
 * home banner is not ready yet. On load, it first checks that the fragment still has a context
 * that AdErrorFormatter does not report as destroyed. For VIP users it removes the bottom ad;
 * otherwise it logs an impression to Firebase Analytics and EventLogger and shows the ad in the
 * container.
 */
package browser2

import android.widget.FrameLayout
import app.ads.AdListener2
import ads.BaseAd
import com.google.firebase.analytics.FirebaseAnalytics
import app.ads.events.AdErrorFormatter
import app.ui.EventLogger
import app.coroutines.toVisibility
import selnevia.instagram.video.downloader.photo.App
import logging.Logger2
import app.download.list.InterstitialAds

class BannerAdLoadCallback(
    private val bottomAdManager: BottomAdManager,
    private val ad: BaseAd,
    private val adContainer: FrameLayout
) : AdListener2() {
    override fun onAdLoaded(ad: BaseAd) {
        Logger2.log { "MainT:: showBannerAd onAdLoaded: " }
        val appCompatActivity = bottomAdManager.fragment.context
        appCompatActivity?.let {
            if (!AdErrorFormatter.isDestroyed(it)) {
                if (InterstitialAds.isVip()) {
                    bottomAdManager.removeBottomAd()
                } else {
                    // This inner `it` is the App instance and shadows the activity context, so
                    // analytics uses the application object.
                    App.instance?.let {
                        FirebaseAnalytics.getInstance(it).logEvent("home_banner_impression", null)
                        EventLogger.log("home_banner_impression", null, Logger2)
                    }
                    // `this.ad` is the ad given to the constructor, not the onAdLoaded parameter;
                    // toVisibility turns the result of showInContainer into the ad view's
                    // visibility.
                    bottomAdManager.adView.visibility = this.ad.showInContainer(adContainer).toVisibility()
                }
            }
        }
    }
}
