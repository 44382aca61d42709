// Stand-in for the launch SDK's event logger (stats.LaunchLogger, not served): logs the events locally.
package stats;

import android.util.Log;

import java.util.Map;

public final class LaunchLogger {
    public static void logEvent(String category, String event) {
        Log.d(category, event);
    }

    public static void logEventWithParams(String category, String event, Map<String, String> params) {
        Log.d(category, event + " " + params);
    }
}
