// Stand-in for the Mads ad SDK's exception logger (diagnostics.ExceptionLogger, not served): logs the message and the exception.
package diagnostics;

import android.util.Log;

public final class ExceptionLogger {
    public static void log(Exception e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e.getMessage()).toString(), e);
    }
}
