/*
 * Turns splash ad events into writes to a shared Boolean flag owned by the caller, and a click
 * also schedules a navigation task on the activity's handler after 100 ms.
 */
package app.splash

import app.ads.AdListener2
import selnevia.instagram.video.downloader.photo.splash.SplashActivity
import kotlin.jvm.internal.Ref
import splash.NavigateRunnable as SplashNavigationTask

class SplashAdCallback(
    val adState: Ref.BooleanRef,
    val splashActivity: SplashActivity
) : AdListener2() {
    override fun onAdClick() {
        // Only onAdClose sets the flag to true.
        adState.element = false
        val pendingNavigationTask = SplashNavigationTask(splashActivity, 1)
        splashActivity.handler.postDelayed(pendingNavigationTask, 100L)
    }

    override fun onAdClose() {
        adState.element = true
    }

    override fun onAdFailed(
        errorCode: Int,
        msg: String?
    ) {
        adState.element = false
    }
}
