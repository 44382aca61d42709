/*
 * Shows or removes the home screen's bottom banner. For VIP users showBottomAd delegates to
 * removeBottomAd. Otherwise it takes "home_banner_ad" from AdManager and shows it at once when
 * ready, or attaches a BannerAdLoadCallback so it is shown after loading. Removal is posted to the
 * container's message queue, and a null container makes both operations do nothing.
 */
package browser2

import android.view.View
import android.widget.FrameLayout
import ads.interstitial.AdManager
import ads.interstitial.DispatchRunnable
import soldedex.AnalyticsEvents
import com.google.firebase.analytics.FirebaseAnalytics
import app.coroutines.toVisibility
import selnevia.instagram.video.downloader.photo.App
import logging.Logger2
import app.download.list.InterstitialAds

class BottomAdManager(
    val adView: View,
    val adContainer: FrameLayout?,
    val fragment: InstagramHomeFragment
) {

    fun removeBottomAd() {
        Logger2.log { "MainT:: removeBottomAd: " }
        // Posting runs the removal on the view's thread after the current work, so calls from
        // observers or load callbacks don't touch the view mid-dispatch.
        adContainer?.post(DispatchRunnable(this))
    }

    fun showBottomAd() {
        if (InterstitialAds.isVip()) {
            removeBottomAd()
        } else {
            Logger2.log(showBannerAdLog)
            adContainer?.let { adViewGG ->
                if (AdManager.isAdReady("home_banner_ad")) {
                    val adBottom = AdManager.getAd("home_banner_ad")
                    // getAd can still return null after isAdReady; then nothing is shown and no
                    // impression is logged.
                    if (adBottom != null) {
                        Logger2.log { "MainT:: showBannerAd: getAd" }
                        App.instance?.let {
                            Logger2.log(
                                AnalyticsEvents.logAndCreateEvent(
                                    FirebaseAnalytics.getInstance(it).a,
                                    "home_banner_impression",
                                    null,
                                    "home_banner_impression",
                                    null
                                )
                            )
                        }
                        adView.visibility = adBottom.showInContainer(adViewGG).toVisibility()
                    }
                } else {
                    val adBottom = AdManager.getAd("home_banner_ad")
                    if (adBottom != null) {
                        // The callback keeps this manager, the ad and the container, so its
                        // onAdLoaded can repeat the VIP check and show the ad in adViewGG.
                        adBottom.adType = BannerAdLoadCallback(this, adBottom, adViewGG)
                        adBottom.setOrientation()
                    }
                }
            }
        }
    }
}
