/*
 * Records one ad format's load as analytics events: a start event, then one success or fail event.
 * The `started` and `finished` flags are only ever set to true, so each instance sends at most one
 * start and at most one outcome. Any later calls do nothing. Every method does nothing unless the
 * shared companion `enabled` flag is on. Events go to `EventAgent.eventCallback`, and are also
 * written to the debug log when `AdLog` allows it.
 */
package ads.reward

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import ads.AdType
import analytics.AdLog
import analytics.EventAgent

class AdLoadTracker(
    private val context: Context,
    private val format: AdType
) {

    /**
     * Stays -1 until `trackLoadStart` runs, so a success reported without a start measures from
     * boot plus one ms rather than from the load.
     */
    private var startTime: Long = -1

    private var started = false
    private var finished = false

    private val formatName: String
        get() = when (format) {
            AdType.UNKNOWN -> "unknow"
            AdType.INTERSTITIAL -> "interstitial"
            AdType.NATIVE -> "native"
            AdType.REWARD -> "reward"
            AdType.BANNER -> "banner"
            AdType.APP_OPEN -> "open"
        }

    fun trackLoadStart() {
        if (enabled && !started) {
            started = true
            startTime = SystemClock.elapsedRealtime()
            val name = "ad_load_start_${formatName}"
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=$name, bundle=null")
            }
            EventAgent.eventCallback?.invoke(name, null)
        }
    }

    fun trackLoadSuccess() {
        if (enabled && !finished) {
            finished = true
            // elapsed time counted in half-second steps
            val interval = (SystemClock.elapsedRealtime() - startTime) / 500
            val region = when {
                interval > 360 -> "unusual time"
                interval > 60 -> "over time"
                else -> "${(interval * 0.5)}s"
            }
            val name = "ad_load_success_${formatName}"
            val bundle = Bundle()
            bundle.putString("type", region)
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=$name, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke(name, bundle)
        }
    }

    fun trackLoadFail(errorMsg: String?) {
        if (enabled && !finished) {
            finished = true
            // A null or empty error message is reported as "non".
            val msg = if (errorMsg.isNullOrEmpty()) "non" else errorMsg
            val name = "ad_load_fail_new_${formatName}"
            val bundle = Bundle()
            bundle.putString("type", msg)
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=$name, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke(name, bundle)
        }
    }

    companion object {
        /**
         * Shared by every tracker and false by default, so no tracker reports anything until this
         * is set.
         */
        var enabled = false
    }
}
