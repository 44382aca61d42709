/*
 * Tracks ad display state for the provider found under adPlatform, so that a show requested while
 * the watched Activity is paused can wait for its next resume. LoadResultHandler reads paused to
 * decide between showing at once and setting showPending. Once registered, the lifecycle callbacks
 * show the pending ad on resume and then unregister themselves. They also unregister when that
 * Activity is destroyed. OnDismissedAction and OnUpdatedAction both end by invoking onFinished.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ads.AdManager
import app.ads.AdViewController

class ConsentManager2(val adPlatform: String) {
    // Paused 中にロードが完了した場合、次の onActivityResumed で表示するためのフラグ
    var showPending = false
    var onFinished: (() -> Unit)? = null

    /**
     * The AdManager.adProviders lookup runs on the first read of platform. That result is kept for
     * later reads, including null when no provider matches adPlatform.
     */
    private val platformLazy = lazy {
        AdManager.adProviders[adPlatform]
    }

    val platform: AdViewController? by platformLazy

    // ライフサイクルを監視している Activity
    var activity: Activity? = null

    // 監視中の Activity が Paused 状態かどうか
    var paused = false

    // 監視中の Activity の Paused / Resumed / Destroyed を追跡する
    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityResumed(activity: Activity) {
            // The callbacks fire for every Activity in the application, so each handler acts only
            // on the watched one.
            if (this@ConsentManager2.activity == activity) {
                paused = false
                if (showPending) {
                    // 保留していた表示を行い、監視を解除する
                    platform?.showAd(activity)
                    // Unregisters through the watched Activity's application and then clears
                    // activity, so later callbacks match nothing.
                    this@ConsentManager2.also { manager ->
                        manager.activity?.application?.unregisterActivityLifecycleCallbacks(
                            lifecycleCallbacks
                        )
                        manager.activity = null
                    }
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (this@ConsentManager2.activity == activity) {
                paused = true
            }
        }

        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        // Stops watching without showing, so a show still pending at destruction is dropped.
        override fun onActivityDestroyed(activity: Activity) {
            if (this@ConsentManager2.activity == activity) {
                this@ConsentManager2.also { manager ->
                    manager.activity?.application?.unregisterActivityLifecycleCallbacks(
                        lifecycleCallbacks
                    )
                    manager.activity = null
                }
            }
        }
    }
}
