// Stand-in for the maker's ad SDK core (com.brivatix.ads, not served): only what the app calls.
package com.brivatix.ads;

public enum AdFormat { BANNER, INTERSTITIAL, REWARDED_AD }
