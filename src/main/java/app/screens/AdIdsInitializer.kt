/*
 * Asks AdManager to prepare a fixed set of ad placements when invoked. MainAdsLoader sets it as
 * the launch ad controller's onFinished callback, so it runs after the launch ad flow, or at once
 * if that ad is already showing.
 */
package app.screens

import util2.RemoteConfigManager2
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import ads.interstitial.AdManager
import app.download.list.InterstitialAds

class AdIdsInitializer(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        AdManager.prepareAd("home_banner_ad")
        AdManager.prepareAd("parse_complete_int_ad")
        AdManager.prepareAd("app_open_ad_id")
        AdManager.prepareAd("exit_native_ad")
        // The download banner is prepared only when isAdAllowed() returns false.
        if (!InterstitialAds.isAdAllowed()) {
            AdManager.prepareAd("download_banner_ad")
        }
        // Uses the same exitAdType == 1L test under which MainAdsLoader registers the
        // collect_banner_ad config.
        if (RemoteConfigManager2.exitAdType == 1L) {
            AdManager.prepareAd("collect_banner_ad")
        }
    }
}
