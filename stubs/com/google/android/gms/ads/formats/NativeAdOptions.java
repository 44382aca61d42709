// Stand-in for Google Mobile Ads (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads.formats;

/** How a native ad is to be shown; here only where its AdChoices icon goes (a corner, 0 to 3). */
public final class NativeAdOptions {
    private final int adChoicesPlacement;

    public NativeAdOptions(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }
}
