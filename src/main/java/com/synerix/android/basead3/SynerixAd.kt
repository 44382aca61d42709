/*
 * Holds the ad platform for the whole process, starts it once, and shows an app open ad when the
 * process comes to the foreground. setPlatform must run before initialize. initialize sets up the
 * utility library, passes the options to the platform and registers the lifecycle observer. On
 * start, the observer takes the first AppOpen holder from the platform and shows a freshly
 * obtained ad from it.
 */
package com.synerix.android.basead3

import adconfig.AdSettings
import adcore.AdType
import adplatform.AdPlatform
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import appopenad.AppOpenAd
import com.synerix.android.appcontext.AppContextHolder
import com.blankj.utilcode.util.Utils
import java.util.Objects

public object SynerixAd {
    var platform: AdPlatform? = null
        private set

    private val activityNameFilter: String = ""

    private var initialized = false

    /**
     * Registered with the process lifecycle, so ON_START fires when the app as a whole returns to
     * the foreground, not on each activity start.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            // Nothing is shown unless a current activity exists and passes the class-name filter
            // in findActivity.
            if (SynerixAd.findActivity() != null) {
                val currentPlatform = platform ?: return
                val adHolder = currentPlatform.adHolders().values
                    .firstOrNull { it.type == AdType.AppOpen }
                    ?: return
                val currentAd = adHolder.currentAd

                // Only show when no app open ad is already showing
                if (currentAd !is AppOpenAd || !currentAd.isShowing()) {
                    // obtainAd may return null, in which case nothing is shown; otherwise the ad
                    // is shown under the placement "OpenAd".
                    adHolder.obtainAd()?.show("OpenAd")
                }
            }
        }
    }

    // ------- public APIs -------

    public fun setPlatform(platform: AdPlatform) {
        SynerixAd.platform = platform
    }

    public suspend fun initialize(application: Application, config: AdSettings.Options) {
        // The flag is set only after every step succeeds, so a call that threw can be made again.
        if (initialized) {
            return
        }

        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            // Off the main thread the current thread is only formatted; initialization goes on.
            Objects.toString(Thread.currentThread())
        }

        Utils.init(application)

        val currentPlatform = platform
        currentPlatform?.initialize(config)
        // If no platform was set, the safe call above skips initialize and this throws
        // IllegalStateException before the observer is registered.
        checkNotNull(currentPlatform) { "Call setPlatform first!" }

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

        initialized = true
    }

    private fun findActivity(checkFilter: Boolean = true): Activity?  {
        return AppContextHolder.currentActivity?.takeIf {
            runCatching {
                // An activity passes when the filter is empty, filtering is turned off, or its
                // class name contains the filter case-sensitively; if the check throws, the
                // activity is kept.
                activityNameFilter.isEmpty() || !checkFilter || it::class.java.name.contains(other = activityNameFilter, ignoreCase = false)
            }.getOrElse { true }
        }
    }

    /**
     * Returns the current activity without applying the class-name filter.
     */
    public fun SynerixAd.currentActivity(): Activity? {
        return findActivity(checkFilter = false)
    }
}
