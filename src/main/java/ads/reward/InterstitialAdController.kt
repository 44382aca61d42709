/*
 * Loads and shows a full-screen interstitial for `InterstitialAdBase`, which drives it through
 * `doLoad`, `doShow` and the state queries. The loader's `reset` sets `isLoading`, starts the
 * tracker and calls `InterstitialAd.load`. On success, `loadCallback` stores the ad, attaches the
 * full-screen callback and paid-event listener, and sends events. On failure it clears the ad, and
 * for internal or network errors it schedules a retry. `InterstitialFullScreenCallback` clears the
 * stored ad once it shows and records the show time. On dismissal it starts the next load.
 */
package ads.reward

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import ads.AdErrorCode
import ads.AdType
import ads.InterstitialAdBase
import app.ads2.ShowTimer
import analytics.AdLog
import analytics.EventAgent
import app.ads.AdLoadingState
import app.ads.events.AdErrorFormatter
import app.ads.events.AdPaidEventListener
import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Log tag shared by both classes in this file.
 */
private const val TAG = "InterstitialAdDecoration"

class InterstitialAdController(
    context: Context,
    private val adUnitId: String
) : InterstitialAdBase<Any>(context, adUnitId) {

    companion object {
        /**
         * Shared by all controllers; in this file it is only invoked, with true, when a load
         * succeeds.
         */
        var onLoadedCallback: ((loaded: Boolean) -> Unit)? = null
    }

    /**
     * Non-null means an ad is ready; it is cleared on a failed load and as soon as the ad is
     * shown.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set true when a request starts and false when either load callback runs.
     */
    private var isLoading = false

    private val loadTracker = AdLoadTracker(context, AdType.INTERSTITIAL)

    private val fullScreenCallback =
        InterstitialFullScreenCallback(
            context,
            this
        )

    private val paidEventListener = AdPaidEventListener(context, adUnitId) { mediationAdapterClassName }

    var mediationAdapterClassName: String? = null
        private set

    /**
     * Throws if the base class has no context.
     */
    override fun hasConsent(): Boolean = ConsentManager.getInstance(context!!).isRequestAd

    /**
     * With no ad stored, this only logs an error and returns, so the caller gets no show
     * callbacks.
     */
    override fun doShow(activity: Activity) {
        val ad = interstitialAd
        if (ad == null) {
            if (AdLog.isLoggable(Log.ERROR)) {
                Log.e(TAG, "onInterstitialAdShow failed, context=$activity, mInterstitialAd=$interstitialAd")
            }
            return
        }
        ad.show(activity)
    }

    override fun doLoad(isRetry: Boolean) {
        loadAd(isRetry)
    }


    override fun isAdLoaded(): Boolean {
        return interstitialAd != null
    }

    override fun isAdLoading(): Boolean {
        return isLoading
    }

    /**
     * The real ad object lives in `interstitialAd`, so the base class only gets `Unit` here.
     */
    override fun createAd(): Any = Unit

    override fun createAdLoader() = object : AdLoadingState {
        override fun reset() {
            isLoading = true
            AdLog.logInfo(TAG, "Start loading($adName:$unitId)...")
            loadTracker.trackLoadStart()
            InterstitialAd.load(
                context,
                adUnitId,
                AdRequest.Builder().build(),
                loadCallback
            )
        }

        override fun isLoading() = isLoading
    }

    private val loadCallback = object : InterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: InterstitialAd) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d(TAG, "onAdLoaded($adName:$unitId)")
            }
            // Runs before `isLoading` and `interstitialAd` are updated, so a listener that queries
            // this controller still sees the old state.
            onLoadedCallback?.invoke(true)
            isLoading = false
            interstitialAd = ad
            mediationAdapterClassName = ad.responseInfo?.mediationAdapterClassName
            interstitialAd?.fullScreenContentCallback = fullScreenCallback
            interstitialAd?.onPaidEventListener = paidEventListener
            val bundle = this@InterstitialAdController.bundle
            // `isRetry` comes from the base class and is sent as 1 or 0.
            bundle.putInt("is_retry", if (isRetry) 1 else 0)
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_load_success_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_load_success_c", bundle)
            loadTimestamp = System.currentTimeMillis()
            // Only the first outcome per tracker instance is reported.
            loadTracker.trackLoadSuccess()
            adType?.onAdLoaded(this@InterstitialAdController)
        }

        override fun onAdFailedToLoad(adErrorCode: LoadAdError) {
            if (AdLog.isLoggable(Log.WARN)) {
                Log.w(TAG, "onAdFailedToLoad($adName:$unitId) ${AdErrorFormatter.format(adErrorCode)}")
            }
            // Dropping any previous ad makes `isAdLoaded` false until a new load succeeds.
            interstitialAd = null
            isLoading = false
            loadTracker.trackLoadFail(adErrorCode.message)
            val code = adErrorCode.code
            val bundle = Bundle()
            bundle.putString("unit_id", unitId)
            bundle.putInt("errorCode", code)
            bundle.putInt("is_retry", if (isRetry) 1 else 0)
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_load_fail_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_load_fail_c", bundle)
            // Only internal and network errors map to a retry; any other code, such as no fill,
            // gives null and no retry is scheduled here.
            val errorCode = when (code) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> {
                    AdErrorCode.INTERNAL_ERROR
                }
                AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                    AdErrorCode.NETWORK_ERROR
                }
                else -> {
                    null
                }
            }
            if (errorCode != null) {
                getAdEventDispatcher().scheduleRetry(errorCode)
            }
        }
    }
}

class InterstitialFullScreenCallback(
    private val context: Context?,
    private val controller: InterstitialAdController
) : FullScreenContentCallback() {

    /**
     * Sends the close event and starts the next load with `isRetry` false. It then notifies
     * `adType` and clears `showing`.
     */
    override fun onAdDismissedFullScreenContent() {
        if (AdLog.isLoggable(Log.DEBUG)) {
            Log.d(TAG, "onAdDismissedFullScreenContent(${controller.adName}:${controller.unitId})")
        }
        val bundle = controller.bundle
        if (context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_close_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_close_c", bundle)
        }
        controller.loadAd(false)
        controller.adType?.onAdClose()
        controller.showing = false
    }

    /**
     * Only clears `showing`; nothing here clears `interstitialAd` or starts a new load.
     */
    override fun onAdFailedToShowFullScreenContent(adErrorCode: AdError) {
        if (AdLog.isLoggable(Log.DEBUG)) {
            Log.d(TAG, "onAdFailedToShowFullScreenContent: ${AdErrorFormatter.format(adErrorCode)}")
        }
        controller.showing = false
    }

    override fun onAdShowedFullScreenContent() {
        // Cleared first so the same ad object is never shown again from this controller, and
        // `isAdLoaded` turns false.
        controller.interstitialAd = null
        if (AdLog.isLoggable(Log.DEBUG)) {
            Log.d(TAG, "onAdShowedFullScreenContent(${controller.adName}:${controller.unitId})")
        }
        controller.loaded = true
        val bundle = controller.bundle
        if (context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_impression_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_impression_c", bundle)
        }
        controller.adType?.onAdShow()
        controller.showing = true
        controller.showing = true
        // Records the show time in `ShowTimer.lastShowTime`, a single value shared by every
        // controller.
        ShowTimer.lastShowTime = System.currentTimeMillis()
    }

    override fun onAdClicked() {
        if (AdLog.isLoggable(Log.DEBUG)) {
            Log.d(TAG, "onAdClicked ${controller.adName} ${controller.unitId}")
        }
        val bundle = controller.bundle
        if (context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_click_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_click_c", bundle)
        }
        controller.adType?.onAdClick()
        System.currentTimeMillis()
    }
}
