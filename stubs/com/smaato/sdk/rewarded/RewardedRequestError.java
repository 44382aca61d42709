// Stand-in for the Smaato SDK's RewardedRequestError (not served): a failed rewarded-ad request.
package com.smaato.sdk.rewarded;

public final class RewardedRequestError {
    private final RewardedError rewardedError;

    public RewardedRequestError(RewardedError rewardedError) {
        this.rewardedError = rewardedError;
    }

    public RewardedError getRewardedError() {
        return rewardedError;
    }
}
