// Stand-in for the Smaato SDK's NativeAdError (not served): why a native ad failed.
package com.smaato.sdk.nativead;

public enum NativeAdError { INVALID_REQUEST, NETWORK_ERROR, INTERNAL_ERROR }
