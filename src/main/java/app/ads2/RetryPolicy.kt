/*
 * Schedules delayed calls to onRetry on the main thread, chosen by error code. A network error
 * allows one retry after 30 seconds. Internal errors follow a three-entry delay table indexed by
 * the retry count. Any other code schedules nothing. retryCount is shared by both error kinds and
 * is reset only by stopRetry, which also cancels any pending retry.
 */
package app.ads2

import ads.AdErrorCode
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.SparseArray
import analytics.AdLog

class RetryPolicy(private val onRetry: () -> Unit) {

    class RetryHandler(private val callback: () -> Unit) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only message 0 is ever sent or removed by this class.
            if (msg.what == 0) {
                callback()
            }
        }
    }

    private val retryHandler = lazy { RetryHandler(onRetry) }
    private val delays by lazy(DelayTable)
    private var retryCount: Int = 0

    fun scheduleRetry(errorCode: AdErrorCode) {
        if (AdLog.isLoggable(Log.WARN)) {
            Log.w(LOG_TAG, "errorCode: $errorCode count: $retryCount")
        }
        val data = when (errorCode) {
            AdErrorCode.NETWORK_ERROR -> {
                // The limit is 1, so a network error retries only when the shared count is 0;
                // after any earlier retry it stops instead.
                1 to NO_INTERNET_DEFAULT_RETRY_TIME
            }
            AdErrorCode.INTERNAL_ERROR -> {
                // Example: with a count of 0, 1 and 2 the delays are 0, 10000 and 20000 ms. At a
                // count of 3 the limit of 3 is reached, so a fourth internal error in a row stops
                // instead of scheduling.
                delays.size() to (delays[retryCount] ?: 0L)
            }
            else -> {
                -1 to 0L
            }
        }
        val (maxCount: Int, delay: Long) = data
        // Unlisted codes give a limit of -1 and return here without changing the count or any
        // pending retry.
        if (maxCount <= 0) return
        // Reaching the limit cancels pending retries and resets the count, so the next error
        // starts a fresh cycle.
        if (retryCount >= maxCount) {
            stopRetry()
            return
        }
        retryHandler.value.sendEmptyMessageDelayed(0, delay)
        retryCount++
    }

    fun stopRetry() {
        if (AdLog.isLoggable(Log.WARN)) {
            Log.w(LOG_TAG, "stop retry")
        }
        retryHandler.value.removeMessages(0)
        retryCount = 0
    }

    companion object {
        private const val LOG_TAG = "RetryPolicy"
        private const val NO_INTERNET_DEFAULT_RETRY_TIME = 30000L
        private object DelayTable : (() -> SparseArray<Long>) {
            override operator fun invoke(): SparseArray<Long> {
                return SparseArray<Long>().apply {
                    put(0, 0L)
                    put(1, 10000L)
                    put(2, 20000L)
                }
            }
        }
    }
}
