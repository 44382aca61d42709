// Stand-in for the maker's launch-ad module (launchad, not served): the app-open ad tried as the main
// screen starts. It loads through Google Mobile Ads for its platform; when no ad loads (always, offline)
// or once a shown ad closes, the controller's onFinished runs so the screen goes on.
package launchad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class LaunchAdController(val platform: String) {
    var activity: Activity? = null
    var onFinished: (() -> Unit)? = null
    private val ad = LaunchAd()

    /** Keeps [activity] on the activity in front, so a loaded ad shows over it. */
    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(a: Activity) {}
        override fun onActivityResumed(a: Activity) { activity = a }
        override fun onActivityPaused(a: Activity) {}
        override fun onActivityStopped(a: Activity) {}
        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(a: Activity) { if (activity === a) activity = null }
    }

    fun getAd(): LaunchAd? = ad
}

class LaunchAd {
    private var appOpenAd: AppOpenAd? = null
    private var loading = false
    private var showing = false
    private var loadCallback: LaunchAdLoadCallback? = null
    private var showCallback: LaunchAdShowCallback? = null
    private var closeCallback: LaunchAdCloseCallback? = null

    fun setCallbacks(load: LaunchAdLoadCallback, show: LaunchAdShowCallback, close: LaunchAdCloseCallback) {
        loadCallback = load
        showCallback = show
        closeCallback = close
    }

    fun isShowing() = showing

    fun isReady() = appOpenAd != null

    fun load(activity: Activity) {
        if (loading) return
        loading = true
        AppOpenAd.load(activity, UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loading = false
                appOpenAd = ad
                loadCallback?.invoke(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
                loadCallback?.invoke(false)
            }
        })
    }

    fun show(activity: Activity) {
        val ad = appOpenAd ?: return
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                showing = true
                showCallback?.invoke()
            }

            override fun onAdDismissedFullScreenContent() {
                showing = false
                closeCallback?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                closeCallback?.invoke()
            }
        }
        ad.show(activity)
    }

    private companion object {
        const val UNIT_ID = "launch_ad"
    }
}

/** A loaded ad is shown over the current activity; no ad lets the screen go on. */
class LaunchAdLoadCallback(private val controller: LaunchAdController) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        val activity = controller.activity
        if (loaded && activity != null) controller.getAd()?.show(activity) else controller.onFinished?.invoke()
    }
}

class LaunchAdShowCallback(private val activity: Activity, private val controller: LaunchAdController) : () -> Unit {
    override fun invoke() {
        controller.activity = activity
    }
}

class LaunchAdCloseCallback(private val controller: LaunchAdController) : () -> Unit {
    override fun invoke() {
        controller.onFinished?.invoke()
    }
}

object LaunchAdStartLog : () -> String {
    override fun invoke() = "LaunchAd:: start"
}

class LaunchAdAttachLog(private val controller: LaunchAdController) : () -> String {
    override fun invoke() = "LaunchAd:: attached ${controller.platform}, activity: ${controller.activity}"
}

class LaunchAdStateLog(private val controller: LaunchAdController) : () -> String {
    override fun invoke(): String {
        val ad = controller.getAd()
        return "LaunchAd:: ${controller.platform} showing: ${ad?.isShowing()}, ready: ${ad?.isReady()}"
    }
}
