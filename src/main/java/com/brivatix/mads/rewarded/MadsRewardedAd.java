/*
 * Wraps a RewardedLoader as a rewarded ad. innerLoad creates the loader once, attaches a listener
 * that turns each loader event into a load result or an AdAction on the base class, and then
 * starts loading. show checks context, readiness and expiry in that order. It fetches preload data
 * first when the ad needs it, and reports a show error for an ad that is not ready or has expired.
 * getAdData, isAdReady and destroy delegate to the loader and treat a null loader as no ad.
 */
package com.brivatix.mads.rewarded;

import android.content.Context;

import com.brivatix.ads.AdError;
import com.brivatix.ads.AdFormat;
import com.brivatix.mads.base.BaseMadsAd;

import adcore.AdAction;
import adcore.AdWrapper;
import adcore.RewardedAdContract;

import addata.AdData;

import listener.RewardedListener;

import loader.LoadCallback;
import loader.RewardedLoader;

import logging.Logger;

import request.AdRequester;

import utils.AdUtils;

/**
 * 激励视频
 */
public class MadsRewardedAd extends BaseMadsAd implements RewardedAdContract {
    private static final String TAG = "Mads.RewardedAd";

    /**
     * Created lazily on the first innerLoad and reused on later loads. It is null until then,
     * which getAdData, isAdReady, show and destroy all check for.
     */
    private RewardedLoader mRewardedLoader;


    public MadsRewardedAd(Context context, String spotId) {
        // The spot id goes to the base class, which show reads back as mSpotId; the third argument
        // is passed as null.
        super(context, spotId, null);
    }

    @Override
    public AdData getAdData() {
        return (mRewardedLoader != null) ? mRewardedLoader.getAdData() : null;
    }

    @Override
    public void innerLoad() {
        super.innerLoad();

        if (mRewardedLoader == null) {
            mRewardedLoader = new RewardedLoader(mContext, getAdInfo());
        }

        // A fresh listener replaces the old one on every innerLoad. Shown maps to impression, show
        // error to impression error, reward to complete, click to clicked and close to closed.
        mRewardedLoader.listener = new RewardedListener() {
            @Override
            public void onLoaded() {
                Logger.debug(TAG, "#onRewardedVideoAdLoaded");
                // Wraps this ad together with its ad info so the base class can pass a ready ad on
                // as the load result.
                onAdLoaded(new AdWrapper(getAdInfo(), MadsRewardedAd.this));
            }

            @Override
            public void onLoadFailed(AdError error) {
                Logger.debug(TAG, "#onRewardedVideoAdFailed ,error:" + error.getMessage());
                onAdLoadError(error);
            }

            @Override
            public void onShown() {
                Logger.debug(TAG, "#onRewardedVideoAdShown");
                notifyAdAction(AdAction.AD_ACTION_IMPRESSION);
            }

            @Override
            public void onShowError(AdError error) {
                Logger.debug(TAG, "#onRewardedVideoAdShowError:" + error.getMessage());
                notifyAdAction(AdAction.AD_ACTION_IMPRESSION_ERROR);
            }

            @Override
            public void onClicked() {
                Logger.debug(TAG, "#onRewardedVideoAdClicked");
                notifyAdAction(AdAction.AD_ACTION_CLICKED);
            }

            @Override
            public void onUserEarnedReward() {
                Logger.debug(TAG, "#onUserEarnedReward");
                notifyAdAction(AdAction.AD_ACTION_COMPLETE);
            }

            @Override
            public void onClose() {
                Logger.debug(TAG, "#onRewardedVideoAdClose");
                notifyAdAction(AdAction.AD_ACTION_CLOSED);
            }

        };
        // load is called only after the listener is assigned, so a callback made during load
        // already finds it.
        mRewardedLoader.load();
        Logger.debug(TAG, "#innerLoad()");
    }


    @Override
    public void show() {
        Logger.debug(TAG, "#show() isAdReady = " + isAdReady() + ", mSpotId = " + mSpotId);
        // When no load has started, show does nothing beyond the debug log: no callback fires and no
        // warning is logged.
        if (mRewardedLoader != null) {
            String message;
            // The order of checks decides the outcome. A missing context only warns, a not-ready
            // ad also fires onShowError, and an expired ad reports EXPIRED_ERROR. Only a ready,
            // unexpired ad reaches startShow.
            if (mRewardedLoader.context == null) {
                message = "context is null.";
            } else if (!mRewardedLoader.isReady()) {
                // Error 1001 goes out only when a listener is attached; the warning below is
                // logged either way.
                AdError error = new AdError(1001, "No ad to show!");
                RewardedListener listener = mRewardedLoader.listener;
                if (listener != null) {
                    listener.onShowError(error);
                }
                message = "ad is not ready.";
            } else {
                if (!mRewardedLoader.isExpired()) {
                    // the ad still needs its preload data before it can be shown
                    if (AdUtils.needsPreload(mRewardedLoader.adData) && mRewardedLoader.adData.getPreloadResult() == null) {
                        new AdRequester(mRewardedLoader.context, true)
                                .request(mRewardedLoader.adData.getAdId(), new LoadCallback(mRewardedLoader), "", mRewardedLoader.context);
                        return;
                    }
                    mRewardedLoader.startShow();
                    return;
                }
                mRewardedLoader.notifyShowError(AdError.EXPIRED_ERROR);
                message = "ad is expired.";
            }
            // All three failure cases log under the loader's tag rather than this class's TAG.
            Logger.warn("Mads.RewardedLoader", message);
        }
    }

    @Override
    public AdFormat getAdFormat() {
        return AdFormat.REWARDED_AD;
    }

    @Override
    public void destroy() {
        if (mRewardedLoader != null) {
            mRewardedLoader.destroy();
        }
    }

    @Override
    public boolean isAdReady() {
        // Returns false before the first innerLoad, because no loader exists yet.
        return mRewardedLoader != null && mRewardedLoader.isReady();
    }
}
