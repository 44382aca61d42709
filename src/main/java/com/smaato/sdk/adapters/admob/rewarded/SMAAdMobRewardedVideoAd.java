/*
 * Adapts a Smaato rewarded interstitial to AdMob's rewarded mediation. loadAd stores the load
 * callback, sets the mediation name and versions on InterstitialBase, and starts the Smaato load
 * with this object as the event listener. Load failures and expiry go to the load callback. Once
 * the ad can be presented, onSuccess is called on the main thread with a show action. The rewarded
 * callback it returns then receives clicks, impression, open, video start, completion, reward and
 * close. onDestroy clears both callbacks, after which events reach neither.
 */
package com.smaato.sdk.adapters.admob.rewarded;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SMAAdMobRewardedVideoAd implements EventListener {

    private static final String TAG = SMAAdMobRewardedVideoAd.class.getSimpleName();

    /**
     * Null until onAdLoaded's posted task gets it from onSuccess. onAdError uses its presence to
     * tell a load-time error from a show-time one.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;

    private AdError createAdError(RewardedError rewardedError, String message) {
        // For example, NO_AD_AVAILABLE gives code 3, while INTERNAL_ERROR and any other unlisted
        // value give code 0.
        switch (rewardedError) {
            case INVALID_REQUEST:
                return new AdError(1, message,
                        "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(2, message,
                        "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(3, message,
                        "com.smaato.android.sdk");
            default:
                return new AdError(0, message,
                        "com.smaato.android.sdk");
        }
    }

    /**
     * Built fresh for each reward with an empty type and an amount of 1, whatever the Smaato ad
     * is.
     */
    private RewardItem getDefaultRewardItem() {
        return new RewardItem() {
            @Override
            public String getType() {
                return "";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        };
    }

    public void loadAd(String adSpaceId,
                       MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Log.d(TAG, "Loading Smaato rewarded video ad...");

        this.mediationAdLoadCallback = mediationAdLoadCallback;

        // The mediation name and versions are set through static calls before
        // RewardedInterstitial.loadAd starts the request.
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoRewardedVideoAdapter");
        InterstitialBase.setMediationAdapterVersion("20.3.0");
        // With this as the listener, results arrive in onAdLoaded, onAdFailedToLoad, onAdError and
        // onAdTTLExpired.
        RewardedInterstitial.loadAd(adSpaceId, this);
    }

    @Override
    public void onAdClicked(RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad clicked.");
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::reportAdClicked);
    }

    @Override
    public void onAdClosed(RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad closed.");
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onAdClosed);
    }

    @Override
    public void onAdError(RewardedInterstitialAd rewardedInterstitialAd, RewardedError rewardedError) {
        final String errorMessage = "Smaato rewarded video ad error. Error: " + rewardedError.toString();
        Log.d(TAG, errorMessage);

        // Before onSuccess, errors go to the load callback. After it, the ad callback is told the show failed.
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onAdFailedToShow(createAdError(rewardedError, errorMessage));
        } else {
            Objects.onNotNull(mediationAdLoadCallback, callback -> callback.onFailure(createAdError(rewardedError, errorMessage)));
        }
    }

    @Override
    public void onAdFailedToLoad(RewardedRequestError rewardedRequestError) {
        // The wrapped RewardedError is used both in the message and for the code; for example,
        // NETWORK_ERROR gives code 2.
        final String errorMessage = "Smaato rewarded video ad failed to load. Error: " + rewardedRequestError.getRewardedError().toString();
        Log.d(TAG, errorMessage);
        Objects.onNotNull(mediationAdLoadCallback, callback -> callback.onFailure(createAdError(rewardedRequestError.getRewardedError(), errorMessage)));
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad loaded.");
        // Waits in the background until the ad can be shown, then reports success on the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Each load creates its own single-thread executor. Calling shutdown right after submit
        // still lets the queued task finish, and then the thread ends.
        executor.submit(() -> {
            while (!rewardedInterstitialAd.isAvailableForPresentation());
            // onSuccess goes through the main looper. The load callback is checked only when the
            // post runs, so an onDestroy before then means no success is reported.
            new Handler(Looper.getMainLooper()).post(() -> {
                Objects.onNotNull(mediationAdLoadCallback, callback -> {
                    // The show action ignores the context AdMob passes in and calls showAd on the
                    // loaded Smaato ad.
                    mediationRewardedAdCallback = callback.onSuccess(context -> rewardedInterstitialAd.showAd());
                });
            });
        });
        executor.shutdown();
    }

    @Override
    public void onAdReward(RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad reward.");
        // Video completion is reported before the reward, and each call has its own null check.
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onVideoComplete);
        Objects.onNotNull(mediationRewardedAdCallback, callback -> callback.onUserEarnedReward(getDefaultRewardItem()));
    }

    @Override
    public void onAdStarted(RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad opened.");
        Log.d(TAG, "Smaato rewarded video ad started.");
        // One Smaato start event produces three reports on the AdMob callback, in this order:
        // impression, opened, video start.
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::reportAdImpression);
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onAdOpened);
        Objects.onNotNull(mediationRewardedAdCallback, MediationRewardedAdCallback::onVideoStart);
    }

    @Override
    public void onAdTTLExpired(RewardedInterstitialAd rewardedInterstitialAd) {
        Log.d(TAG, "Smaato rewarded video ad expired.");
        final String errorMessage = "Smaato rewarded video ad expired.";
        // Expiry is sent only to the load callback, as code 0 because INTERNAL_ERROR takes the
        // default case.
        Objects.onNotNull(mediationAdLoadCallback, callback -> callback.onFailure(createAdError(RewardedError.INTERNAL_ERROR, errorMessage)));
    }

    /**
     * Drops both callbacks without touching the Smaato ad. Later events are ignored, and a pending
     * success post finds no load callback.
     */
    public void onDestroy() {
        this.mediationRewardedAdCallback = null;
        this.mediationAdLoadCallback = null;
    }
}
