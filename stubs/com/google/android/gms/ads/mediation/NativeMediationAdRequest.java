// Stand-in for Google Mobile Ads mediation API (play-services-ads, not served): the older custom-event
// interfaces the app implements; only what the app calls.
package com.google.android.gms.ads.mediation;

public interface NativeMediationAdRequest extends MediationAdRequest {
    boolean isUnifiedNativeAdRequested();

    com.google.android.gms.ads.formats.NativeAdOptions getNativeAdOptions();
}
