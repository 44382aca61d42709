/*
 * Loads one Smaato banner for a Google mediation request and relays its events back. loadAd stores
 * the load callback, sets up a new BannerView with this object as listener, and starts the
 * request. Load results go to the load callback. Click and impression events go to
 * bannerAdCallback, which exists only after loadSuccess stores what onSuccess returned.
 */
package com.smaato.sdk.adapters.admob.banner;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.Objects;

import common.StringBuilders;

import app.consumers.ActionConsumer;
import app.consumers.AdEventConsumer;
import app.consumers.AdStateConsumer;
import app.consumers.LoadCallbackAction;
import app.consumers.ViewCallbackConsumer;

public class SMAAdMobBannerViewAd implements BannerView.EventListener {
    private static final String TAG = "";

    /**
     * Set by loadAd and cleared by onDestroy; load outcomes and expiry go here.
     */
    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    /**
     * Only assigned in loadSuccess, so before a successful load and after onDestroy it is null and
     * the onNotNull guards drop click and impression events.
     */
    private MediationBannerAdCallback bannerAdCallback;

    public BannerView bannerView;

    public void loadAd(
            String adSpaceId,
            BannerAdSize adSize,
            Context context,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {

        this.mediationAdLoadCallback = mediationAdLoadCallback;

        bannerView = new BannerView(context);
        // Auto reload is off so the view does not refresh by itself. The listener is attached
        // before loadAd so no load result is missed.
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
        bannerView.setEventListener(this);

        Log.d(TAG, "Load Smaato banner ad...");

        // Mediation info
        bannerView.setMediationAdapterVersion("20.3.0");
        Log.i("GoogleApiAvailability", "20.3.0");
        bannerView.setMediationNetworkSDKVersion("20.3.0");
        bannerView.setMediationNetworkName("SMAAdMobSmaatoBannerAdapter");

        bannerView.loadAd(adSpaceId, adSize);
    }

    @Override
    public void onAdClicked(BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad clicked.");
        // One click yields three events, each guarded by onNotNull so nothing goes out while
        // bannerAdCallback is null.
        Objects.onNotNull(bannerAdCallback, AdEventConsumer.AD_OPENED);
        Objects.onNotNull(bannerAdCallback, AdStateConsumer.BANNER_CLICK);
        Objects.onNotNull(bannerAdCallback, ViewCallbackConsumer.BANNER_LEFT_APP);
    }

    @Override
    public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
        String errorMessage = StringBuilders.of("Smaato banner ad failed to load. Error: ")
                .append(bannerError.toString()).toString();
        Log.e(TAG, errorMessage);
        // The failure carries both the BannerError and a message built from its toString.
        Objects.onNotNull(mediationAdLoadCallback, new LoadCallbackAction(bannerError, errorMessage));
    }

    @Override
    public void onAdImpression(BannerView bannerView) {
        Objects.onNotNull(bannerAdCallback, ViewCallbackConsumer.BANNER_IMPRESSION);
    }

    @Override
    public void onAdLoaded(BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad loaded.");
        Objects.onNotNull(mediationAdLoadCallback, new LoadCallbackAction(this, bannerView));
    }

    @Override
    public void onAdTTLExpired(BannerView bannerView) {
        Log.d(TAG, "Smaato banner ad expired.");
        Objects.onNotNull(mediationAdLoadCallback, new ActionConsumer("Smaato banner ad expired.", 0));
    }

    /**
     * Maps a Smaato banner error to a Google AdRequest code with the same message and a fixed
     * domain. For example, NO_AD_AVAILABLE becomes ERROR_CODE_NO_FILL, and any value without its
     * own case becomes ERROR_CODE_INTERNAL_ERROR.
     */
    public static AdError createAdError(BannerError bannerError, String errorMessage) {
        switch (bannerError) {
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, errorMessage, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, errorMessage, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, errorMessage, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMessage, "com.smaato.android.sdk");
        }
    }

    /**
     * The listener is removed before destroy so no event reaches this object during teardown. All
     * three fields are then nulled so the guards drop later events. A second call finds bannerView
     * null and only clears fields again.
     */
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.setEventListener(null);
            bannerView.destroy();
        }
        mediationAdLoadCallback = null;
        bannerAdCallback = null;
        bannerView = null;
    }

    private void loadSuccess(BannerView bannerView, MediationAdLoadCallback mediationAdLoadCallback) {
        // Hands the mediation SDK a MediationBannerAd whose view is the loaded BannerView, and
        // keeps the returned callback for click and impression events.
        this.bannerAdCallback = (MediationBannerAdCallback) mediationAdLoadCallback.onSuccess((MediationBannerAd) () -> bannerView);
    }

    private static void loadFailed(BannerError bannerError, String errorMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(createAdError(bannerError, errorMessage));
    }

    private static void invalidRequest(String errorMessage, MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError(errorMessage));
    }

    /**
     * notifyLoadSuccess needs the adapter instance because loadSuccess writes its
     * bannerAdCallback.
     */
    public static void notifyLoadSuccess(SMAAdMobBannerViewAd adMobBannerViewAd,
                                         final BannerView bannerView,
                                         MediationAdLoadCallback mediationAdLoadCallback) {
        adMobBannerViewAd.loadSuccess(bannerView, mediationAdLoadCallback);
    }

    public static void notifyLoadFailed(BannerError bannerError,
                                        String errorMessage,
                                        MediationAdLoadCallback mediationAdLoadCallback) {
        loadFailed(bannerError, errorMessage, mediationAdLoadCallback);
    }

    public static void notifyInvalidRequest(String errorMessage,
                                            MediationAdLoadCallback mediationAdLoadCallback) {
        invalidRequest(errorMessage, mediationAdLoadCallback);
    }

}
