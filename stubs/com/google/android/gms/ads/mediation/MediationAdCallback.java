// Stand-in for Google Mobile Ads mediation API (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
