// Stand-in for Google Mobile Ads mediation API (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads.mediation;

/** The older spelling of com.google.android.gms.ads.VersionInfo. */
public class VersionInfo extends com.google.android.gms.ads.VersionInfo {
    public VersionInfo(int major, int minor, int micro) {
        super(major, minor, micro);
    }
}
