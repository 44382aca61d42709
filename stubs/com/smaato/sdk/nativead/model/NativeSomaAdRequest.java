// Stand-in for the Smaato SDK (not served): only what the app calls; no ads are fetched.
package com.smaato.sdk.nativead.model;

public final class NativeSomaAdRequest {
    private NativeSomaAdRequest() {
    }

    /** The SDK's native-ad request step (ad.tasks.AdTask kind 1); offline, so no request goes out. */
    public static void b() {
    }
}
