// Stand-in for Google Mobile Ads (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Full-screen formats have no server here: each load fails on the main thread as a real SDK does offline. */
public final class FullScreenLoads {
    private FullScreenLoads() {}

    public static void failOffline(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.offline()));
    }
}
