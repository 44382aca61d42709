// Stand-in for Google Mobile Ads (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/** Initializes nothing remote: reports the SDK itself ready, as it is after a real init. */
public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static volatile InitializationStatus status;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = new AdapterStatus() {
            @Override public State getInitializationState() { return State.READY; }
            @Override public String getDescription() { return ""; }
        };
        Map<String, AdapterStatus> map = Collections.singletonMap(MobileAds.class.getName(), ready);
        InitializationStatus done = () -> map;
        status = done;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(done));
        }
    }

    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
