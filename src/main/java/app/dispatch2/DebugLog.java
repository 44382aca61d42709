/*
 * Writes one debug log line joining three strings and the bundle's text under the tag.
 */
package app.dispatch2;

import android.os.Bundle;
import android.util.Log;

public final class DebugLog {

    public static void logConcat(String first, String second, String third, Bundle bundle, String tag) {
        Log.d(tag, first + second + third + bundle);
    }
}
