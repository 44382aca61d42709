package app.ui;

import android.content.Context;
import android.os.Bundle;

import analytics.EventSender;
import analytics.EventSenderHolder;
import logging.Logger2;
import app.util2.AnalyticsLogger.LogEventMessage;

public final class EventLogger {
    /**
     * Wraps the name and params in one message for the sink.
     */
    public static void logEvent(String event, Bundle params, Logger2.LogSink logger) {
        logger.log(new LogEventMessage(event, params));
    }

    public static void log(String event, Bundle params, Logger2.LogSink logger) {
        logEvent(event, params, logger);
    }

    public static void logEvent2(String event, Bundle params, Logger2.LogSink logger) {
        logEvent(event, params, logger);
    }

    /**
     * Sends the event through the app's event sender (analytics and log line); dropped until the
     * app has set the sender and its context.
     */
    public static void logEvent(String event, Bundle params) {
        EventSender sender = EventSenderHolder.sender;
        Context context = EventSenderHolder.context;
        if (sender != null && context != null) {
            sender.send(context, event, params);
        }
    }
}
