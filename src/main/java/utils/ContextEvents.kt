package utils

import android.content.Context
import android.os.Bundle
import app.util2.AnalyticsLogger

/** Logs the analytics event [event] with [params] from this context. */
fun Context.logEvent(event: String, params: Bundle? = null) = AnalyticsLogger.logEvent(this, event, params)
