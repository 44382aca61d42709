/*
 * Decides on each activity resume whether to show an app-open ad, using a count of started
 * activities and two flags. onActivityStarted adds one to app.activityCount and re-arms
 * showOpenAd, and onActivityStopped takes one away. onActivityResumed uses up that flag, skips the
 * first MainActivity resume through isFirstTime, and only when the count is at most 1 does it
 * either leave the way clear for a ready "parse_complete_int_ad" interstitial or show the
 * "app_open_ad_id" ad. Both flags are mutable boxes passed in by the caller, so writes made here
 * are seen by whoever holds the same references.
 */
package app.advert

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ads.interstitial.AdManager
import app.ads2.ShowIntervalMessage
import app.ads2.ShowTimer
import app.download.list.InterstitialAds
import logging.Logger2
import selnevia.instagram.video.downloader.photo.App
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ActivityAdvertCallbacks(
    @JvmField val app: App,
    @JvmField val showOpenAd: Ref.BooleanRef,
    @JvmField val isFirstTime: Ref.BooleanRef
) : Application.ActivityLifecycleCallbacks {


    /**
     * Only activities whose class name starts with "selnevia." are considered, and only while
     * AdManager.enabled is false. showOpenAd is cleared on the first such resume, so each start
     * allows at most one attempt.
     */
    override fun onActivityResumed(activity: Activity) {
        Logger2.Advert.logd { "Advert:: onActivityResumed: --- ${activity.javaClass.name}  showOpenAd = ${showOpenAd.element}" }
        // Set for every resumed activity before any check, and read back by the MainActivity test
        // below.
        App.cachedValue = activity.javaClass.simpleName
        if (activity.javaClass.name.startsWith("selnevia.")) {
            if (!AdManager.enabled) {
                if (showOpenAd.element) {
                    showOpenAd.element = false
                    Logger2.Advert.logd { "Advert:: checkActivity: ${App.cachedValue}" }
                    // Matched by simple name, so other "selnevia." activities reach the return at
                    // 82 and show nothing.
                    if (App.cachedValue == "MainActivity") {
                        Logger2.Advert.logd { "Advert:: onActivityResumed: isFirstTime: ${isFirstTime.element}, ${app.activityCount}" }
                        // If the box starts true, the first qualifying MainActivity resume is
                        // skipped and the flag is cleared, so later resumes go on to the ad logic.
                        if (isFirstTime.element) {
                            isFirstTime.element = false
                            return
                        }

                        // For example, a count of 1 means MainActivity is the only activity
                        // started and not yet stopped; with 2 or more, nothing is shown.
                        if (app.activityCount <= 1) {
                            // Starts loading the interstitial so that this check or a later one
                            // can find it ready.
                            if (!AdManager.isAdReady("parse_complete_int_ad")) {
                                AdManager.prepareAd("parse_complete_int_ad")
                            }

                            // Works out the same canShow as the code below, only so it can appear
                            // in the log message.
                            Logger2.Advert.logd {
                                val freq = InterstitialAds.getShowFrequency("parse_complete_int_ad")
                                var canShow = true
                                if (freq > 0L) {
                                    val delta = System.currentTimeMillis() - ShowTimer.lastShowTime
                                    Logger2.Advert.logd(ShowIntervalMessage(delta))
                                    if (TimeUnit.SECONDS.convert(delta, TimeUnit.MILLISECONDS) <= freq) {
                                        canShow = false
                                    }
                                }
                                "Advert:: onActivityResumed: Int.canShow(): $canShow, isReady: ${AdManager.isAdReady("parse_complete_int_ad")}"
                            }

                            val freq = InterstitialAds.getShowFrequency("parse_complete_int_ad")
                            // freq is compared in whole seconds after truncation: freq 30 with
                            // 45,500 ms elapsed gives 45 > 30, so canShow is true; 30,900 ms gives
                            // 30, so it is false; a freq of 0 or less always allows.
                            val canShow = if (freq > 0L) {
                                val delta = System.currentTimeMillis() - ShowTimer.lastShowTime
                                Logger2.Advert.logd(ShowIntervalMessage(delta))
                                TimeUnit.SECONDS.convert(delta, TimeUnit.MILLISECONDS) > freq
                            } else {
                                true
                            }

                            // 插屏广告可以展示且已就绪时，不展示开屏广告
                            if (canShow && AdManager.isAdReady("parse_complete_int_ad")) {
                                return
                            }
                            // A null ad shows nothing; setOrientation is called only when the ad
                            // is not ready, but showIfAvailable is called either way.
                            AdManager.getAd("app_open_ad_id")?.apply {
                                if (!isReady()) {
                                    setOrientation()
                                }
                                showIfAvailable(activity)
                            }
                        }
                    }
                    // Every consumed attempt returns here, so the closing log at 87 only runs for
                    // skipped activities or an unarmed flag.
                    return
                }
            }
        }

        Logger2.Advert.logd { "Advert:: onActivityResumed: currentStartActivity = ${activity.javaClass.name}  , isFCMLaunch = ${AdManager.enabled} , showOpenAd = ${showOpenAd.element}" }

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Paired with the decrement in onActivityStopped; the value is read by the check at 43.
        app.activityCount++
        showOpenAd.element = activity.javaClass.name.startsWith("selnevia.") && !AdManager.enabled
        Logger2.Advert.logd { "Advert:: onActivityStarted: onActivityStarted  --- ${activity.javaClass.name}  showOpenAd = ${showOpenAd.element}" }
    }

    override fun onActivityStopped(activity: Activity) {
        Logger2.Advert.logd { "Advert:: onActivityStopped: --- ${activity.javaClass.simpleName}" }
        app.activityCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
