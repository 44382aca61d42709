/*
 * Loads, caches and shows an AdMob app-open ad, and tries to display it whenever the whole process
 * returns to the foreground. It tracks the latest created, started or resumed activity through
 * application lifecycle callbacks and listens for process ON_START, registering both at
 * construction. A loaded ad counts as usable for four hours. A failed show attempt reports why and
 * starts a new load, and dismissing a shown ad clears it and reloads. Load and display outcomes go
 * to the listener and to EventAgent.
 */
package com.synerix.android.admob.ad

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import ads.AdType
import ads.BaseAd
import ads.Orientation
import ads.reward.AdLoadTracker
import analytics.AdLog
import analytics.AdStatus
import analytics.EventAgent
import app.ads.events.AdErrorFormatter
import app.ads.events.AdPaidEventListener
import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import java.util.Date
import java.util.HashMap

/**
 * 开屏广告管理类
 * 根据activity生命周期确定是否展示广告
 */
class AppOpenAdDecoration(
    private val application: Application,
    initAdUnit: String
) :
    BaseAd(initAdUnit), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Set by a successful load and held until the ad is dismissed or fails to show; isReady and
     * loadAd both depend on it being cleared then.
     */
    private var appOpenAd: AppOpenAd? = null

    /**
     * Read lazily by paidEventListener, so paid events carry the adapter of the most recently
     * loaded ad.
     */
    private var mediationAdapterClassName: String? = null // 展示的广告中间商类名

    // 是否在加载中
    private var loading = false

    // 上次拉到广告时间
    private var loadTime: Long = 0

    /**
     * Show target for isAvailable; cleared only when an activity with the same simple class name
     * is destroyed.
     */
    private var currentActivity: Activity? = null

    private var pendingCallback: (() -> Unit)? = null

    // 请求广告时附加的networkExtras
    private val networkExtras = HashMap<Class<out MediationExtrasReceiver>, Bundle>()
    /**
     * 1 for portrait and 2 for landscape, as mapped in setOrientation; loadAd only logs it.
     */
    private var orientation = 1
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * invoke returns Unit, so apply runs, and the listener's onAdLoaded fires, only when a
     * callback was pending.
     */
    private val dismissRunnable = Runnable {
        pendingCallback?.invoke()?.apply {
            listener?.onAdLoaded(this@AppOpenAdDecoration)
        }
        pendingCallback = null
    }
    /**
     * Records the start, success and failure of each load request.
     */
    private val loadTracker = AdLoadTracker(application, AdType.APP_OPEN)

    override fun isShowing(): Boolean =
        showing

    override fun setOrientation(orientation: Orientation) {
        // The load that follows is skipped by loadAd's own guards while a request is running or a
        // valid ad is cached.
        this.orientation = if (orientation == Orientation.Landscape) 2 else 1
        loadAd(this.orientation)
    }

    companion object {
        private const val TAG = "AppOpenAdDecoration"

        /**
         * Volatile so the unlocked first read in AdInstanceFactory sees an instance published by
         * another thread.
         */
        @Volatile
        var instance: AppOpenAdDecoration? = null
        /**
         * Simple activity class names on which the foreground show in onStart is suppressed;
         * shared across all instances.
         */
        val blacklist = mutableListOf<String>()

        /**
         * When it returns true, isAvailable shows nothing, reports nothing and starts no load.
         */
        var showInterceptor: (() -> Boolean)? = null

        /*** Start时展示开屏广告的开关 */
        var showOnStart = true

        fun addToBlacklist(clazzName: String){
            blacklist.add(clazzName)
        }
    }

    // 广告是否可用
    override fun isReady(): Boolean =
        appOpenAd != null && isCacheValid(4)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        // Compares simple class names, not instances, so destroying any activity of the tracked
        // activity's class clears the reference.
        if (currentActivity != null && currentActivity!!::class.simpleName == activity::class.simpleName) {
            currentActivity = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!showOnStart) {
            AdLog.log(TAG, "Start时展示开屏广告 开关为: $showOnStart")
            return
        }
        // With no tracked activity the name is null, which is never in the list, so the show check
        // still runs.
        val tempName = currentActivity?.javaClass?.simpleName
        if (tempName in blacklist) {
            AdLog.log(TAG, "黑名单页面 ,不展示")

        } else {
            try {
                // The result is ignored; isAvailable itself either shows the ad or reports and
                // reloads.
                isAvailable()
            } catch (e: Exception) {
                // Any exception from the show path is swallowed and only reported as an
                // ad_show_error event.
                logEvent(application, "ad_show_error", null)
            }
        }
    }

    override fun isAvailable(): Boolean {
        AdLog.log(TAG, "=================== show ================")
        val ready = isReady()
        AdLog.log(TAG, "Check open ad: isShowing=${isShowing()}, isReady=$ready, currentActivity=${currentActivity}")
        if (showInterceptor?.invoke() == true) {
            if (AdLog.isLoggable(Log.WARN)) {
                Log.w(TAG, "$TAG Ad was intercepted $adName $unitId")
            }
            return false
        }
        // Needs all three: nothing showing, a cached ad under four hours old, and a tracked
        // activity; fullScreenCallback was already attached at load time.
        return if (!isShowing() && ready && currentActivity != null) {
            AdLog.log(TAG, "show open ad!${currentActivity?.javaClass}")
            pendingCallback = null
            logEvent(application, "ad_about_to_show", buildStatusBundle(AdStatus.SUCCESS, true))
            appOpenAd?.show(currentActivity!!)
            true
        } else {
            reportUnavailable()
            // loadAd's guards make this a no-op while a load is running or a valid ad is still
            // cached, for example when only the activity is missing.
            loadAd(orientation)
            currentActivity?.let {
                AdLog.log(TAG, "show direct ad!")
            }
            false
        }
    }

    /**
     * Unlike isAvailable, ignores showInterceptor, force and currentActivity, shows in the given
     * activity and reattaches fullScreenCallback first.
     */
    override fun showIfAvailable(activity: Activity, force: Boolean): Boolean {
        AdLog.log(TAG, "=================== show with specify activity ================")

        val ready = isReady()
        AdLog.log(
            TAG, "Check open ad: isShowing=${isShowing()}, isReady=$ready, currentActivity=${currentActivity}"
        )
        return if (!isShowing() && ready) {
            AdLog.log(TAG, "show open ad!${activity.javaClass}")
            pendingCallback = pendingCallback
            logEvent(application, "ad_about_to_show", buildStatusBundle(AdStatus.SUCCESS, true))
            appOpenAd?.fullScreenContentCallback = fullScreenCallback
            appOpenAd?.show(activity)
            true
        } else {
            reportUnavailable()
            loadAd(orientation)
            false
        }
    }

    private fun reportUnavailable() {
        // Cases are checked in order, so the first match wins: an ad loaded five hours ago, with
        // no load running, reports CACHE_EXPIRED even if no activity is tracked. If none match,
        // for example when an ad is already showing, nothing is logged.
        val status =
            when {
                loading -> AdStatus.LOAD_NOT_COMPLETED
                appOpenAd == null -> AdStatus.LOAD_FAILED
                !isReady() -> AdStatus.CACHE_EXPIRED
                currentActivity == null -> AdStatus.SCENE_ABSENT
                else -> return
            }
        logEvent(application, "ad_about_to_show", buildStatusBundle(status, false))
    }

    // 展示状态事件的参数
    private fun buildStatusBundle(status: AdStatus, impression: Boolean): Bundle {
        return Bundle().apply {
            putString("unit_id", unitId)
            // The status ordinal is sent as the code, so reordering the AdStatus constants changes
            // the reported values.
            putInt("code", status.ordinal)
            putBoolean("impression", impression)
        }
    }

    // 上报事件，context为空时不上报
    private fun logEvent(context: Context?, event: String, bundle: Bundle?) {
        // The context only gates the report; the event is delivered through
        // EventAgent.eventCallback and dropped when that callback is null.
        if (context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=$event, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke(event, bundle)
        }
    }

    private val paidEventListener: OnPaidEventListener = AdPaidEventListener(application, initAdUnit) { mediationAdapterClassName }

    /**
     * 全屏广告回调监听，当关闭后加载新的广告
     */
    private val fullScreenCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {

            // Clears the consumed ad before reloading, because loadAd skips requests while isReady
            // still sees a cached ad.
            override fun onAdDismissedFullScreenContent() {
                AdLog.log(TAG, "onAdDismissedFullScreenContent")
                // Drops every pending message on the main handler, including any posted
                // dismissRunnable.
                handler.removeCallbacksAndMessages(null)
                appOpenAd = null
                showing = false
                listener?.onAdClick()

                logEvent(application, "ad_close_c", createEventBundle())
                loadAd(orientation)
            }

            // The ad is discarded but no reload starts here; the next show attempt triggers one.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdLog.log(TAG, "onAdFailedToShowFullScreenContent.adError: $adError")
                handler.removeCallbacksAndMessages(null)
                appOpenAd = null
                showing = false
                listener?.onAdClick()

                logEvent(application, "ad_failed_to_show", createEventBundle())
            }

            override fun onAdShowedFullScreenContent() {
                AdLog.log(TAG, "onAdShowedFullScreenContent")
                // Marks the ad as showing so both show methods refuse another display until
                // dismissal or failure.
                showing = true

                logEvent(application, "ad_impression_c", createEventBundle())
            }
        }

    init {
        blacklist.apply {
            // onStart compares the current activity's simple class name against these full-screen
            // activity names.
            add("IntAdActivity")
            add("OpenAdActivity")
            add("AppLovinInterstitialActivity")
            add("AppLovinFullscreenActivity")
            add("AdActivity")
        }
        // Registering in the constructor means the instance receives callbacks for the rest of the
        // process lifetime.
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd(orientation: Int) {
        val isSuccess = try {
            // An empty or missing adapter status map, or any throwable from the SDK, is taken as
            // MobileAds not initialized, and no request is made.
            !MobileAds.getInitializationStatus()?.adapterStatusMap.isNullOrEmpty()
        } catch (e: Throwable) {
            false
        }
        if (!isSuccess) {
            AdLog.log(TAG,"MobileAds.initialize() must be called prior to preload.")
            return
        }
        // No request is sent unless ConsentManager allows ad requests.
        if (!ConsentManager.getInstance(application).isRequestAd) {
            return
        }
        // The loading flag stops overlapping requests, and isReady stops reloading while a fresh
        // ad is cached.
        if (!loading && !isReady()){
            AdLog.log(TAG,"fetching open ad...")
            loading = true

            val builder = AdRequest.Builder()

            // Each stored mediation extras bundle is attached to the request under its adapter
            // class.
            for ((key, value) in networkExtras) {
                builder.addNetworkExtrasBundle(key, value)
            }

            AdLog.log(
                TAG,
                "adUnitId: $unitId orientation: $orientation"
            )

            loadTracker.trackLoadStart()
            AppOpenAd.load(
                application.applicationContext,
                unitId,
                builder.build(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        AdLog.log(
                            TAG,
                            "onAdFailedToLoad: ${AdErrorFormatter.format(loadAdError)}"
                        )
                        // Clearing the flag lets the next show attempt start a new request.
                        loading = false
                        val errorCode = loadAdError.code
                        listener?.onAdFailed(errorCode, loadAdError.toString())
                        val bundle = Bundle().apply {
                            putString("unit_id", unitId)
                            putInt("errorCode", errorCode)
                        }

                        loadTracker.trackLoadFail(loadAdError.message)
                        logEvent(application, "ad_load_fail_c", bundle)
                    }

                    override fun onAdLoaded(ad: AppOpenAd) {
                        AdLog.log(
                            TAG,
                            "onAdLoaded($adName:$unitId)"
                        )
                        appOpenAd = ad
                        // Attaching the callback and paid listener here means a show through
                        // isAvailable, which sets neither, still reports events.
                        ad.fullScreenContentCallback = fullScreenCallback
                        mediationAdapterClassName = appOpenAd?.responseInfo?.mediationAdapterClassName
                        appOpenAd?.onPaidEventListener = paidEventListener
                        // Starts the four-hour validity window that isReady checks.
                        loadTime = Date().time
                        loading = false

                        loadTracker.trackLoadSuccess()
                        listener?.onAdLoaded(this@AppOpenAdDecoration)
                        logEvent(application, "ad_load_success_c", createEventBundle())
                    }
                })
        }
    }

    /**
     * With hours 4 the limit is 14,400,000 ms: an ad loaded 3 hours ago (10,800,000 ms) is valid,
     * and one 5 hours old is not. While loadTime is still 0 the difference is the whole epoch
     * time, so it is invalid.
     */
    private fun isCacheValid(hours: Int): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * hours
    }
}
