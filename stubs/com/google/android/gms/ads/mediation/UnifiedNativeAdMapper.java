// Stand-in for Google Mobile Ads mediation API (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads.mediation;

/** What a mediation adapter hands back for a native ad. */
public abstract class UnifiedNativeAdMapper {
}
