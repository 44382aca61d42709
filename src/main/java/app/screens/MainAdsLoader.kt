/*
 * Runs the main screen's ad setup when given the VIP state. A true value only removes the home
 * bottom ad. Any other value fills InterstitialRegistry with placement configs once, then asks for
 * an ad for each config while the current provider is registered, and then drives the launch ad.
 * The launch ad controller gets AdIdsInitializer as its finish callback, and that class prepares
 * the same placement names registered here.
 */
package app.screens

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import ads.AdType
import ads.NativeAdBase
import util2.RemoteConfigManager2
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import ads.interstitial.AdConfig
import ads.interstitial.AdManager
import ads.interstitial.BuildAdMapLog
import ads.interstitial.InitLog
import ads.interstitial.InterstitialRegistry
import ads.interstitial.NativeAdIconHider
import launchad.LaunchAdAttachLog
import launchad.LaunchAdCloseCallback
import launchad.LaunchAdController
import launchad.LaunchAdLoadCallback
import launchad.LaunchAdShowCallback
import launchad.LaunchAdStartLog
import launchad.LaunchAdStateLog
import logging.Logger2
import app.download.list.InterstitialAds

class MainAdsLoader(private val activity: MainActivity) : Function1<Any?, Unit> {
    override fun invoke(isVip: Any?) {
        // Only a Boolean true counts as VIP. A null or any other value takes the ad branch.
        if (isVip == true) {
            val fragment = activity.homeTabs?.homeFragment
            if (fragment != null) {
                fragment.bottomAdManager?.removeBottomAd()
            }
        } else {
            Logger2.log(InitConfigLogger)
            Logger2.log(InitLog)
            // The flag is set before the configs are added, so the map is filled at most once
            // while the flag stays set, even if this method runs again.
            if (!InterstitialRegistry.initialized && !InterstitialAds.isVip()) {
                InterstitialRegistry.initialized = true
                InterstitialRegistry.initInterstitial()

                Logger2.log(BuildAdMapLog)
                val adsMap = InterstitialRegistry.interstitialAds

                val bannerBundle = Bundle()
                val metrics = DisplayMetrics()
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.defaultDisplay.getMetrics(metrics)
                // This is the screen width in dp minus 32. For example, 1080 px at density 2.75
                // gives 392 dp, so 360 is stored.
                val xdp = (metrics.widthPixels / metrics.density).toInt() - 32
                bannerBundle.putInt("ad_size_width", xdp)
                // The max height equals the width, so the home banner is at most square.
                bannerBundle.putInt("ad_size_max_height", xdp)
                bannerBundle.putInt("ad_size_type", 2)
                // put replaces any existing entry under the same key.
                adsMap.put("home_banner_ad", AdConfig("YOUR_HOME_BANNER_AD_UNIT_ID", AdType.BANNER, bannerBundle))

                adsMap.put("exit_native_ad", AdConfig("YOUR_EXIT_NATIVE_AD_UNIT_ID", AdType.NATIVE, null))

                adsMap.put("reward_ad", AdConfig("YOUR_REWARD_AD_UNIT_ID", AdType.REWARD, null))

                adsMap.put("download_banner_ad", AdConfig("YOUR_DOWNLOAD_BANNER_AD_UNIT_ID", AdType.BANNER, null)) 

                adsMap.put("browser_int_ad", AdConfig("YOUR_BROWSER_INT_AD_UNIT_ID", AdType.INTERSTITIAL, null))

                if (RemoteConfigManager2.exitAdType == 1L) {
                     val collectBannerBundle = Bundle()
                     val metrics2 = DisplayMetrics()
                     val wm2 = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                     wm2.defaultDisplay.getMetrics(metrics2)
                     // This is the full screen size in dp, with no 32 dp margin. For example, 1080
                     // x 2340 px at density 2.75 gives 392 x 850.
                     val width = (metrics2.widthPixels / metrics2.density).toInt()
                     val height = (metrics2.heightPixels / metrics2.density).toInt()
                     collectBannerBundle.putInt("ad_size_width", width)
                     collectBannerBundle.putInt("ad_size_max_height", height)
                     collectBannerBundle.putInt("ad_size_type", 2)
                     adsMap.put("collect_banner_ad", AdConfig("YOUR_COLLECT_BANNER_AD_UNIT_ID", AdType.BANNER, collectBannerBundle))
                }
            }

            // Create an ad for every configured placement once the current provider is registered
            if (AdManager.adProviders[AdManager.providerName] != null) {
                val adConfigs = InterstitialRegistry.interstitialAds
                // This loop runs on every non-VIP call, not only the first. Entries for which
                // ads.AdManager returns null are skipped.
                for ((str, adConfig) in adConfigs.entries) {
                    val adBean = ads.AdManager.obtainAd(activity, adConfig.adType, adConfig.adId, AdManager.providerName)
                    if (adBean != null) {
                        // The map key becomes both the ad's name and the "placement" extra in its
                        // bundle.
                        adBean.adName = str
                        if (str != null) {
                            adBean.bundle.putString("placement", str)
                        }
                        if (adBean is NativeAdBase<*> && adConfig.adType == AdType.NATIVE) {
                            // The interceptor returns false when no view is given. Otherwise it
                            // returns true only when NativeAdIconHider yields true.
                            adBean.setInterceptor { ad, view -> view != null && NativeAdIconHider(ad, view) == true }
                        }
                    }
                }
            }

            // Attach the launch ad to this activity, then finish, show or load it
            val launchAdController = LaunchAdController("admob-ad")
            val adIdsInitializer = AdIdsInitializer(activity)
            Logger2.log(LaunchAdStartLog)
            launchAdController.activity = activity
            // AdIdsInitializer runs when the controller calls onFinished, including the direct
            // call below when the ad is already showing.
            launchAdController.onFinished = adIdsInitializer
            val application = activity.application
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(launchAdController.lifecycleCallbacks)
            }
            launchAdController.activity = null
            activity.application.registerActivityLifecycleCallbacks(launchAdController.lifecycleCallbacks)
            Logger2.log(LaunchAdAttachLog(launchAdController))
            val ad = launchAdController.getAd()
            if (ad != null) {
                // The callbacks are attached before the show or load call below, so their results
                // reach the controller.
                ad.setCallbacks(
                    LaunchAdLoadCallback(launchAdController),
                    LaunchAdShowCallback(activity, launchAdController),
                    LaunchAdCloseCallback(launchAdController)
                )
            }
            Logger2.log(LaunchAdStateLog(launchAdController))
            // A showing ad finishes at once, a ready ad is shown, and otherwise loading starts.
            // When getAd returns null, none of these branches acts and onFinished is not called
            // here.
            if (launchAdController.getAd()?.isShowing() == true) {
                launchAdController.onFinished?.invoke()
            } else if (launchAdController.getAd()?.isReady() == true) {
                launchAdController.getAd()?.show(activity)
            } else {
                launchAdController.getAd()?.load(activity)
            }
        }
        if (activity.binding?.leftDrawerContent != null) {
        }
    }
}
