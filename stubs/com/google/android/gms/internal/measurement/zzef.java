// Stand-in for the measurement client behind Firebase Analytics (FirebaseAnalytics.a in the app's
// decompiled calls; com.google.firebase:firebase-analytics, not served). Events and user properties
// are written to the log (tag "FA"); nothing is uploaded.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class zzef {
    /** Logs an event: name and parameters. */
    public void zzy(String name, Bundle params) {
        Log.i("FA", "Logging event: name=" + name + ", params=" + params);
    }

    /** Sets a user property (origin, name, value, immediate). */
    public void zzO(String origin, String name, Object value, boolean immediate) {
        Log.i("FA", "Setting user property: " + name + "=" + value);
    }
}
