/*
 * Drives a fake progress bar shown while a parse runs alongside an ad. On creation it reports 0
 * and animates from 0 to 0.99 over 1.6 times the duration, slowing toward the end, so the bar
 * never fills on its own. ProgressUpdateListener moves the status through its stages and marks a
 * timeout once the duration elapses. finish then runs a short closing animation to 1, but only
 * once the parse has finished and either the ad completed or the timeout hit.
 */
package ads.parse

import ads.interstitial.EntryPoint
import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import logging.Logger2
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App

class ParseAdProgressController(val duration: Long, val progressListener: (Float, Int) -> Unit) {
    private val updateListener = ProgressUpdateListener(1, this)
    var progress = 0f
    @JvmField var status = STATUS_ONE
    /**
     * For example, a duration of 5000 ms gives an 8000 ms first animation, so a timeout at 5000 ms
     * arrives before the bar stalls near 0.99.
     */
    var totalDuration = (duration * 1.6f).toLong()
    var startTime = SystemClock.elapsedRealtime()
    @JvmField var thresholdTime = 0L
    @JvmField var parseFinished = false
    var adCompleted = false
    var timedOut = false
    @JvmField var animationDone = false
    var reportSent = false

    companion object {
        const val STATUS_ONE = 1
        const val STATUS_TWO = 2
        const val STATUS_THREE = 3
    }

    val entryPoint = EntryPoint("parse_time_stay")

    fun triggerDelayedReport() {
        // Fires at most once, and only when the ad has not completed and at least 5 seconds have
        // passed since construction.
        if (!reportSent && !adCompleted && SystemClock.elapsedRealtime() - startTime >= 5000L) {
            reportSent = true
            // reportSent is set before this check, so a missing App drops the report for good.
            val safeApp = App.instance ?: return
            FirebaseAnalytics.getInstance(safeApp).logEvent("trigger_parse_ad_interpolator", null)
            EventLogger.logEvent("trigger_parse_ad_interpolator", null, Logger2)
        }
    }

    var animator: ValueAnimator? = null

    init {
        progressListener(progress, status)
        animator = ValueAnimator.ofFloat(0f, 0.99f).apply {
            this.duration = totalDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener(updateListener)
            start()
        }
    }

    fun onAdComplete() {
        // Ignores duplicate calls, and calls that come after the bar has finished or timed out.
        if (animationDone || adCompleted || timedOut) return
        Logger2.log { "ParseAdTT:: adComplete: " }
        adCompleted = true
        finish()
    }

    fun finish() {
        // Reads as "not parsed, or neither ad-complete nor timed out", because && binds tighter
        // than ||.
        if (!parseFinished || !adCompleted && !timedOut) return
        Logger2.log { "ParseAdTT:: finish: " }
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        status = STATUS_THREE
        animator = ValueAnimator.ofFloat(progress, 1f).apply {
            // Closing time scales with the remaining distance, with 150 ms as the minimum:
            // progress 0.6 gives 200 ms, and progress 0.9 gives 50 ms, which is raised to 150 ms.
            val _duration = ((1f - progress) * 500).toLong()
            duration = if (_duration < 150L) 150L else _duration
            interpolator = AccelerateInterpolator()
            addUpdateListener(ProgressUpdateListener(0, this@ParseAdProgressController))
            addListener(AnimationEndListener(this@ParseAdProgressController))
            start()
        }
    }
}
