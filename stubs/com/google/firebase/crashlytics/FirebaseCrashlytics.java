// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): recorded
// exceptions, custom keys and the user id are written to the log (tag "FirebaseCrashlytics");
// nothing is uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i("FirebaseCrashlytics", "Custom key: " + key + "=" + value);
    }

    public void setUserId(String id) {
        Log.i("FirebaseCrashlytics", "User id: " + id);
    }
}
