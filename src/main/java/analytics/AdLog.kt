package analytics

import android.util.Log

/** Log switch and lines of the ad plumbing; the app turns it off at start (enabled = false). */
object AdLog {
    private const val TAG = "AdLog"

    @JvmField
    var enabled: Boolean = true

    /** One switch for every level. */
    @JvmStatic
    fun isLoggable(priority: Int): Boolean = enabled

    @JvmStatic
    fun isDebug(): Boolean = enabled

    @JvmStatic
    fun d(message: String) {
        if (enabled) Log.d(TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        if (enabled) Log.i(tag, message)
    }
}
