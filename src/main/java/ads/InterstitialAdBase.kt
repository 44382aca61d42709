/*
 * Shared load and show logic for full-screen ads; subclasses supply the ad object, its loader,
 * consent and loaded/loading state, plus doShow and doLoad. loadAd skips work while a load is
 * running or a recent result is held; otherwise it resets the loader and reports an ad_load_c
 * event. canShowAd and showAd first check how many seconds have passed since
 * ShowTimer.lastShowTime, then either show the ad or fall back to doLoad(false). A RetryPolicy
 * wraps RetryLoadAction so that retries call doLoad(true); showAd and non-retry loads stop it.
 */
package ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.ads.AdLoadingState
import app.ads2.RetryPolicy
import app.ads2.ShowIntervalMessage
import app.ads2.ShowTimer
import logging.Logger2
import analytics.AdLog
import analytics.EventAgent
import java.util.concurrent.TimeUnit

/**
 * [AD]: 全屏广告实例
 */
abstract class InterstitialAdBase<AD>(protected val context: Context?, unitId: String) : BaseAd(unitId) {
    /**
     * Epoch milliseconds compared against AD_DURATION to decide whether a held ad counts as stale.
     */
    var loadTimestamp = 0L
    var isRetry = false

    /**
     * Cleared at the start of each new load in loadAd; while it is false, a loaded ad younger than
     * AD_DURATION blocks a reload.
     */
    var loaded : Boolean = false
    val adInstance: AD by lazy {createAd()} //广告实例
    private val adLoader by lazy {createAdLoader()} //广告加载器。非广告本身
    /**
     * Built on first use; RetryLoadAction calls back into this ad's doLoad(true).
     */
    private val eventDispatcher  : RetryPolicy by lazy {
        RetryPolicy(RetryLoadAction(this))
    }

    fun getAdEventDispatcher(): RetryPolicy {
        return this.eventDispatcher
    }

    abstract fun createAdLoader(): AdLoadingState

    abstract fun createAd(): AD


    fun loadAd(isRetry: Boolean) {
        this.isRetry = isRetry
        AdLog.log(TAG, "adId: $unitId")
        if(!hasConsent()) {
            AdLog.log(TAG, "ConsentStatus.UNKNOWN")
            return
        }
        // && binds tighter than ||, so this skips when a load is running, or when an ad is loaded,
        // loaded is false and loadTimestamp is under an hour old; a timestamp 30 minutes old gives
        // 1800000 < 3600000, so there is no reload.
        if(isAdLoading() || isAdLoaded() && !loaded && System.currentTimeMillis() - loadTimestamp < AD_DURATION) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d(TAG, StringBuilder("isLoading:").append(isAdLoading()).append(", isLoaded: ").append(isAdLoaded())
                    .append(", ").append(adName).append(' ').append(unitId).toString())
            }
            // A non-retry load stops the retry policy; loads driven by retries leave it running.
            return
        }else if(!isRetry) getAdEventDispatcher().stopRetry()

        //load new ad
        if (AdLog.isLoggable(Log.DEBUG)) {
            Log.d(TAG, StringBuilder("loading ").append(adName).append(' ').append(unitId).toString())
        }
        loaded = false
        // A failed reset is printed and ignored, so the load event is still reported.
        try {
            adLoader.reset()
        }catch (e: Exception) {
            e.printStackTrace()
        }

        // The shared lazy bundle is mutated here, so is_retry stays in it until the next loadAd
        // overwrites it.
        val bundle: Bundle = this.bundle
        bundle.putInt("is_retry", if(isRetry) 1 else 0)
        // With a null context no event is sent.
        this.context?.run {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_load_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_load_c", bundle)
        }
    }

    /**
     * The orientation value is ignored; any call just starts a non-retry load.
     */
    override fun setOrientation(orientation: Orientation) {
        loadAd(false)
    }

    override fun isReady(): Boolean {
        return isAdLoaded()
    }

    abstract fun hasConsent(): Boolean

    /**
     * @return 广告是否已经loaded
     */
    abstract fun isAdLoaded(): Boolean

    /**
     * @return 广告是否正在loading
     */
    abstract fun isAdLoading(): Boolean


    /**
     * timeout is in seconds, and the gap is truncated from milliseconds to seconds: a last show
     * 90500 ms ago gives 90 s, and with timeout 90 the test 90 > 90 fails, so this returns false
     * without loading. A timeout of 0 or less skips the gap check. Once the gap passes with no ad
     * loaded, it starts doLoad(false) and returns false.
     */
    override fun canShowAd(activity: Activity, timeout: Long, onlyDirect: Boolean): Boolean {
        // Requests for direct ads only are never served by this class.
        if(onlyDirect) {
            return false
        }
        var myTimeout = true
        if (timeout > 0) {
            val now = System.currentTimeMillis()
            val shownInterval = now - ShowTimer.lastShowTime
            Logger2.debug(ShowIntervalMessage(shownInterval))
            val interval = TimeUnit.SECONDS.convert(shownInterval, TimeUnit.MILLISECONDS)
            myTimeout = interval > timeout
        }
        if (myTimeout) {
            if(isAdLoaded()) {
                return true
            }
            doLoad(false)
            return false
        }
        return false
    }

    /**
     * @return true-已展示广告
     */
    override fun showAd(activity: Activity, timeout: Long, directOnly: Boolean): Boolean {
        // Uses the same seconds gate as canShowAd. A loaded ad is shown and reported with code 0.
        // Otherwise ad_about_to_show carries code 1 while a load is running, code 4 when loaded is
        // false and loadTimestamp is at least an hour old, and code 2 in all other cases, and then
        // doLoad(false) starts a new load.
        return if (directOnly) {
            AdLog.log(TAG, "onlyShowDirectAd::true")
            false
        } else {
            val now = System.currentTimeMillis()
            var myTimeout = true
            if (timeout > 0) {
                val shownInterval = now - ShowTimer.lastShowTime
                Logger2.debug(ShowIntervalMessage(shownInterval))
                val interval = TimeUnit.SECONDS.convert(shownInterval, TimeUnit.MILLISECONDS)
                myTimeout = interval > timeout
            }
            if (myTimeout) {
                AdLog.log(TAG, "onlyShowDirectAd::isReady: " + isAdLoaded())
                var shown = false
                if (isAdLoaded()) {
                    AdLog.log(TAG, "show admob InterstitialAd")
                    doShow(activity)
                    context?.run {
                        val bundle = Bundle()
                        bundle.putString("unit_id", unitId)
                        bundle.putInt("code", 0)
                        bundle.putBoolean("impression", true)
                        if (AdLog.isLoggable(Log.DEBUG)) {
                            Log.d("EventAgent", "event=ad_about_to_show, bundle=$bundle")
                        }
                        EventAgent.eventCallback?.invoke("ad_about_to_show", bundle)
                    }
                    // Set to true once doShow has been called; doShow returns nothing, so its
                    // outcome is not checked.
                    shown = true
                } else {
                    AdLog.log(TAG, "show direct InterstitialAd")
                    if (AdLog.isLoggable(Log.DEBUG)) {
                        Log.d(TAG, StringBuilder("Interstitial Ad did not load ").append(adName).append(' ').append(unitId).toString())
                    }
                    val isLoading = isAdLoading()
                    val debug = AdLog.isLoggable(Log.DEBUG)
                    if (isLoading) {
                        context?.run {
                            val bundle = Bundle()
                            bundle.putString("unit_id", unitId)
                            bundle.putInt("code", 1)
                            bundle.putBoolean("impression", false)
                            if (debug) {
                                Log.d("EventAgent", "event=ad_about_to_show, bundle=$bundle")
                            }
                            EventAgent.eventCallback?.invoke("ad_about_to_show", bundle)
                        }
                    } else {
                        if (!loaded && System.currentTimeMillis() - loadTimestamp >= AD_DURATION) {
                            context?.run {
                                val bundle = Bundle()
                                bundle.putString("unit_id", unitId)
                                bundle.putInt("code", 4)
                                bundle.putBoolean("impression", false)
                                if (debug) {
                                    Log.d("EventAgent", "event=ad_about_to_show, bundle=$bundle")
                                }
                                EventAgent.eventCallback?.invoke("ad_about_to_show", bundle)
                            }
                        } else {
                            context?.run {
                                val bundle = Bundle()
                                bundle.putString("unit_id", unitId)
                                bundle.putInt("code", 2)
                                bundle.putBoolean("impression", false)
                                if (debug) {
                                    Log.d("EventAgent", "event=ad_about_to_show, bundle=$bundle")
                                }
                                EventAgent.eventCallback?.invoke("ad_about_to_show", bundle)
                            }
                        }
                    }
                    doLoad(false)
                }
                // Reached after every attempt that passes the gate, whether or not an ad was
                // shown.
                getAdEventDispatcher().stopRetry()
                return shown
            }
            // The interval has not passed yet, so nothing is shown and no load starts.
            false
        }
    }

    abstract fun doShow(activity: Activity)

    abstract fun doLoad(retry: Boolean)

    private companion object {
        /**
         * 1hour
         */
        private const val AD_DURATION = 3600000L
        private const val TAG = "BaseInterstitialAd"
    }
}
