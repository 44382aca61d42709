// Stand-in for Google Mobile Ads (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /** What a load reports when the device is offline (this stand-in has no ad server). */
    static LoadAdError offline() {
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network Error", MobileAds.ERROR_DOMAIN, null);
    }
}
