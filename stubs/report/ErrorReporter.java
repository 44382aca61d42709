// Stand-in for the launch SDK's error reporter (report.ErrorReporter, not served): logs the error locally.
package report;

import android.util.Log;

public final class ErrorReporter {
    public static void report(Throwable error) {
        Log.e("ErrorReporter", "reported error", error);
    }
}
