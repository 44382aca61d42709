/*
 * Sends named analytics events with optional parameters both to Firebase Analytics and to
 * EventLogger.
 */
package app.util2

import android.content.Context
import android.os.Bundle
import logging.Logger2
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda

object AnalyticsLogger {

    var context: Context? = null

    /**
     * Log message in the form logEvent[name], bundle=<bundle>.
     */
    class LogEventMessage(
        private val event: String,
        private val bundle: Bundle?
    ): Lambda<Any>(0),
        () -> Any {
        override fun invoke(): Any {
            return "logEvent[" + event + "], " + "bundle=" + bundle
        }
    }

    /**
     * A null context drops the event for both sinks; Firebase Analytics is called before
     * EventLogger.
     */
    fun logEvent(context: Context?, event: String, params: Bundle?) {
        if (context == null) {
            return
        }

        FirebaseAnalytics.getInstance(context).logEvent(event, params)
        EventLogger.logEvent(event, params, Logger2.instance)
    }

}
