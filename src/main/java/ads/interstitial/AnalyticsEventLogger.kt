/*
 * Sends an event name and its parameters to both Firebase Analytics and EventLogger. With a null
 * context nothing is logged, and the result is always Unit.
 */
package ads.interstitial

import android.content.Context
import android.os.Bundle
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger

class AnalyticsEventLogger(val context: Context?) : Function2<String, Bundle?, Any> {
    override fun invoke(p1: String, p2: Bundle?): Any {
        val eventName = p1
        val params = p2
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent(eventName, params)
            EventLogger.logEvent(eventName, params, Logger)
        }
        return Unit
    }
}
