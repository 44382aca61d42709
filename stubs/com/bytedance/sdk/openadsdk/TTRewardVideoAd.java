// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, not served): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Never loads here (see TTAdNative), so no reward is ever verified. */
public interface TTRewardVideoAd {
    interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);
}
