package analytics

import android.os.Bundle
import app.ui.EventLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2

/** Event and exception reports: events as EventLogger writes them, exceptions to Crashlytics. */
object EventReporter {
    @JvmStatic
    fun report(event: String, params: Bundle?, logger: Logger2.LogSink) =
        EventLogger.logEvent(event, params, logger)

    @JvmStatic
    fun logEvent(event: String, params: Bundle?) = EventLogger.logEvent(event, params)

    @JvmStatic
    fun reportException(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)
}
