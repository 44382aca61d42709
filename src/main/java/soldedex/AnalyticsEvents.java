/*
 * Passes the first name and bundle to zzy on the given object, then returns a LogEventMessage
 * built from the second pair.
 */
package soldedex;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

import app.util2.AnalyticsLogger.LogEventMessage;

public final class AnalyticsEvents {
    public static final LogEventMessage logAndCreateEvent(zzef zzef, String str, Bundle bundle, String str2, Bundle bundle2) {
        zzef.zzy(str, bundle);
        return new LogEventMessage(str2, bundle2);
    }
}
