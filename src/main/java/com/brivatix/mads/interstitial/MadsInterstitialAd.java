/*
 * Adapts an InterstitialLoader to the shared ad lifecycle. innerLoad creates the loader once,
 * installs a listener that turns loader callbacks into load results and ad actions, then starts
 * loading. show launches the full-screen activity with the loader's data, and all failure paths
 * except a missing context report through that same listener. isAdReady stays false until a loader
 * exists and reports ready, so show does nothing before innerLoad has run.
 */
package com.brivatix.mads.interstitial;

import android.content.ActivityNotFoundException;
import android.content.Context;

import com.brivatix.ads.AdError;
import com.brivatix.mads.FullScreenActivity;
import com.brivatix.mads.base.BaseMadsAd;

import adcore.AdAction;
import adcore.AdWrapper;
import adcore.IInterstitialAd;

import addata.AdData;

import diagnostics.ExceptionLogger;

import listener.InterstitialListener;

import loader.InterstitialLoader;

import logging.Logger;

public class MadsInterstitialAd extends BaseMadsAd implements IInterstitialAd {
    private static final String TAG = "Mads.InterstitialAd";
    private static final String LOADER_TAG = "Mads.InterstitialLoader";

    public InterstitialLoader mInterstitialLoader;

    public MadsInterstitialAd(Context context, String placementId) {
        super(context, placementId, null);
    }

    @Override
    public com.brivatix.ads.AdFormat getAdFormat() {
        return com.brivatix.ads.AdFormat.INTERSTITIAL;
    }

    @Override
    public AdData getAdData() {
        if (mInterstitialLoader != null) {
            return mInterstitialLoader.getAdData();
        }
        return null;
    }

    @Override
    public boolean isAdReady() {
        // Delegates entirely to the loader; no loader means not ready.
        return mInterstitialLoader != null && mInterstitialLoader.isReady();
    }

    /**
     * Does nothing if innerLoad never ran.
     */
    @Override
    public void destroy() {
        if (mInterstitialLoader != null) {
            mInterstitialLoader.destroy();
        }

    }

    @Override
    public void innerLoad() {
        super.innerLoad();
        Logger.debug(TAG, "#innerLoad()");
        if (mInterstitialLoader == null) {
            mInterstitialLoader = new InterstitialLoader(mContext, getAdInfo());
        }

        // A fresh listener replaces any earlier one on each load, and it is installed before
        // load() so callbacks raised during loading reach it.
        mInterstitialLoader.interstitialListener = new InterstitialListener() {
            @Override
            public void onInterstitialLoaded() {
                // Success is reported with a wrapper pairing this ad's info with the ad itself.
                onAdLoaded(new AdWrapper(getAdInfo(), MadsInterstitialAd.this));
                Logger.debug(TAG, "#onInterstitialLoaded");
            }

            @Override
            public void getName() {
            }

            @Override
            public void onInterstitialDismissed() {
                notifyAdAction(AdAction.AD_ACTION_CLOSED);
                Logger.debug(TAG, "#onInterstitialDismissed");

            }

            @Override
            public void onInterstitialClicked() {
                Logger.debug(TAG, "#onInterstitialClicked");
                notifyAdAction(AdAction.AD_ACTION_CLICKED);
            }

            @Override
            public void onInterstitialShown() {
                Logger.debug(TAG, "#onInterstitialShown");
                notifyAdAction(AdAction.AD_ACTION_IMPRESSION);
            }

            @Override
            public void onInterstitialFailed(AdError errorCode) {
                // Load failures go to onAdLoadError, whereas failures at show time are reported as
                // an impression-error action instead.
                onAdLoadError(errorCode);
                Logger.debug(TAG, "#onInterstitialFailed errorCode=" + errorCode.getErrorCode());
            }

            @Override
            public void onInterstitialShowError(AdError errorCode) {
                Logger.debug(TAG, "#onInterstitialShowError:" + errorCode.getErrorCode());
                notifyAdAction(AdAction.AD_ACTION_IMPRESSION_ERROR);
            }

        };

        mInterstitialLoader.load();
    }

    @Override
    public void show() {
        Logger.debug(TAG, "Interstitial show, isReady = " + isAdReady() + ", mSpotId = " + mSpotId);
        // When the ad is not ready nothing is shown and no error callback fires; only the debug
        // log above records it.
        if (isAdReady()) {
            String message;
            // A missing context is only logged as a warning; unlike the other failure branches it
            // does not notify the listener.
            if (mInterstitialLoader.context == null) {
                message = "context is null.";
            } else if (!mInterstitialLoader.isReady()) {
                mInterstitialLoader.interstitialListener.onInterstitialShowError(new AdError(1001, "No ad to show!"));
                message = "ad is not ready.";
            } else {
                // An expired ad skips the launch and falls through to the AD_EXPIRED report below.
                if (!mInterstitialLoader.isExpired()) {
                    try {
                        // A successful launch returns before the shared warning log, so that log
                        // only runs on failure branches.
                        FullScreenActivity.launch(mInterstitialLoader.context, mInterstitialLoader.fullScreenData);
                        Logger.info(LOADER_TAG, "ad interstitial find type and show");
                        return;
                    } catch (ActivityNotFoundException e) {
                        mInterstitialLoader.interstitialListener.onInterstitialShowError(new AdError(2001,
                                "Activity not found - did you declare it in AndroidManifest.xml?"));
                        Logger.error(LOADER_TAG, "Activity not found - did you declare it in AndroidManifest.xml?");
                        return;
                    } catch (Exception e) {
                        mInterstitialLoader.interstitialListener.onInterstitialShowError(new AdError(2001, e.getMessage()));
                        ExceptionLogger.log(e, new StringBuilder().append("Open interstitial activity error : "),
                                LOADER_TAG);
                        return;
                    }
                }
                mInterstitialLoader.interstitialListener.onInterstitialShowError(AdError.AD_EXPIRED);
                message = "ad is expired.";
            }
            Logger.warn(LOADER_TAG, message);
        }
    }
}
