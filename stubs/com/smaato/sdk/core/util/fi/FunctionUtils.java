// Stand-in for the Smaato SDK (not served): only what the app calls; no ads are fetched.
package com.smaato.sdk.core.util.fi;

public final class FunctionUtils {
    private FunctionUtils() {
    }

    /** The SDK's own init step (ad.tasks.AdTask kind 0); without the SDK there is nothing to set up. */
    public static void c() {
    }
}
