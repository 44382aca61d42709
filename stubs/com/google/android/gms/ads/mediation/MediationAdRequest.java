// Stand-in for Google Mobile Ads mediation API (play-services-ads, not served): the older custom-event
// interfaces the app implements; only what the app calls.
package com.google.android.gms.ads.mediation;

/** The older per-request targeting handed to custom events. */
public interface MediationAdRequest {
}
