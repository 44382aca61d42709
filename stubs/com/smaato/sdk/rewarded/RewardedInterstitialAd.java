// Stand-in for the Smaato SDK's RewardedInterstitialAd (not served): a loaded rewarded ad; none is ever loaded here.
package com.smaato.sdk.rewarded;

public abstract class RewardedInterstitialAd {
    public abstract boolean isAvailableForPresentation();

    public abstract void showAd();
}
