// Stand-in for the Smaato SDK's RewardedError (not served): why a rewarded ad failed.
package com.smaato.sdk.rewarded;

public enum RewardedError { INVALID_REQUEST, NETWORK_ERROR, NO_AD_AVAILABLE, INTERNAL_ERROR }
