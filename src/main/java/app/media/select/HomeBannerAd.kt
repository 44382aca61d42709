/*
 * Load callback for the home banner built by RecommendNoLoginView. When the ad loads, it stops for
 * an invalid activity. For VIP users it posts a DispatchRunnable on the card's ad container.
 * Otherwise it logs home_banner_impression and shows the ad in adContainer.
 */
package app.media.select

import ads.BaseAd
import ads.interstitial.DispatchRunnable
import android.widget.FrameLayout
import app.ads.AdListener2
import app.ads.events.AdErrorFormatter
import app.download.list.InterstitialAds
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App
import logging.Logger2

class HomeBannerAd(
    val binding: RecommendNoLoginView, 
    val ad: BaseAd, 
    val adContainer: FrameLayout
) : AdListener2() {

    override fun onAdLoaded(ad: BaseAd) {
        Logger2.debug { "MainT:: showBannerAd onAdLoaded: " }
        // Returns before any posting, logging or showing once the owning activity is no longer
        // valid.
        if (AdErrorFormatter.isActivityInvalid(this.binding.activity)) return
        
        if (InterstitialAds.isVip()) {
            Logger2.debug { "MainT:: hideBannerAd: " }
            this.binding.binding.adContainer.post(DispatchRunnable(this.binding))
            return
        }
        
        App.instance?.let { firebaseApp ->
            FirebaseAnalytics.getInstance(firebaseApp).logEvent("home_banner_impression", null)
            EventLogger.log("home_banner_impression", null, Logger2)
        }
        
        this.ad.showInContainer(this.adContainer)
    }
}
