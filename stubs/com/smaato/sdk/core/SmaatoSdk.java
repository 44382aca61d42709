// Stand-in for the Smaato SDK (not served): only what the app calls; no ads are fetched.
package com.smaato.sdk.core;

import android.app.Application;

/** Nothing is requested from a server here, so init has nothing to set up. */
public final class SmaatoSdk {
    private SmaatoSdk() {}

    public static void init(Application application, Config config, String publisherId) {}
}
