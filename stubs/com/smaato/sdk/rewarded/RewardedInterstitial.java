// Stand-in for the Smaato SDK's RewardedInterstitial (not served): no ads are fetched, so every load fails offline.
package com.smaato.sdk.rewarded;

public final class RewardedInterstitial {
    private RewardedInterstitial() {
    }

    public static void loadAd(String adSpaceId, EventListener listener) {
        listener.onAdFailedToLoad(new RewardedRequestError(RewardedError.NETWORK_ERROR));
    }
}
