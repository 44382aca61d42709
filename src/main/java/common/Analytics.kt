package common

import android.content.Context
import android.os.Bundle
import analytics.EventSenderHolder
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics

/** Analytics calls of the screens and the background worker, through the app's event sender. */
object Analytics {
    @JvmStatic
    fun logEvent(event: String, params: Bundle?) = EventLogger.logEvent(event, params)

    @JvmStatic
    fun onEvent(context: Context, event: String, params: Map<String, String>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value) }
        EventSenderHolder.sender?.send(context, event, bundle)
    }

    @JvmStatic
    fun setUserProperty(name: String, value: String?) {
        val context = EventSenderHolder.context ?: return
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
    }
}
