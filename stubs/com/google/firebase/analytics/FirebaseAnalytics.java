// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics, not
// served): events, user properties and the user id go to the log through the measurement client
// zzef (field a, which the app's decompiled code calls directly); nothing is uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzef;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final zzef a = new zzef();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.zzy(name, params);
    }

    public void setUserProperty(String name, String value) {
        a.zzO("app", name, value, false);
    }

    public void setUserId(String id) {
        Log.i("FA", "Setting user id: " + id);
    }
}
