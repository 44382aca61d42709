// Stand-in for Google Mobile Ads mediation API (play-services-ads, not served): the older custom-event
// interfaces the app implements; only what the app calls.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
