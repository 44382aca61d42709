// Stand-in for Google Mobile Ads (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();
}
