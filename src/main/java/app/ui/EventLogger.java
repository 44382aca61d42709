package app.ui;

import android.os.Bundle;

import app.log.Logger2;
import app.util2.LogEventMessage;

public final class EventLogger {
    /**
     * Wraps the name and params in one message for the sink.
     */
    public static void logEvent(String event, Bundle params, Logger2.LogSink logger) {
        logger.log(new LogEventMessage(event, params));
    }
}
