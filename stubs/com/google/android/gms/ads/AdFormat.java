// Stand-in for Google Mobile Ads (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads;

public enum AdFormat { BANNER, INTERSTITIAL, REWARDED, NATIVE }
