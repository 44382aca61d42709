/*
 * Loads a Smaato interstitial for a Google mediation request and relays its lifecycle to the
 * mediation SDK. loadAd stores the load callback, sets mediation info on InterstitialBase, and
 * starts the request with this object as listener. Load, expiry and error events go to the load
 * callback. Open, close, impression and click events go to mediationInterstitialAdCallback, which
 * is only set once reportLoadSuccess stores what onSuccess returns. create translates error enums
 * into Google AdError codes, and the static notify methods reach the private report steps.
 */
package com.smaato.sdk.adapters.admob.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

import common.StringBuilders;

import app.consumers.ActionConsumer;
import app.consumers.AdEventConsumer;
import app.consumers.AdStateConsumer;
import app.consumers.LoadCallbackAction;
import app.consumers.ViewCallbackConsumer;

import app.ads.callbacks.BoundCallbackConsumer;

public class SMAAdMobInterstitialAd implements EventListener {
    private final static String TAG = "";

    /**
     * Set by loadAd and cleared by onDestroy. It receives load results, expiry and errors, and
     * also show failures from the ad built in reportLoadSuccess.
     */
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    /**
     * Null until reportLoadSuccess runs and again after onDestroy, so the onNotNull guards drop
     * display events outside that window.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * The mediation info is set through static InterstitialBase methods, so it applies to every
     * interstitial request and not just to this object.
     */
    public void loadAd(
            String adSpaceId, String bidResponse,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        Log.d(TAG, "Load Smaato interstitial ad...");
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        // Mediation info
        InterstitialBase.setMediationAdapterVersion("20.3.0");
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoInterstitialAdapter");

        // Load ad
        Interstitial.loadAd(adSpaceId, this);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad loaded.");
        // Hands this adapter and the loaded ad to the load callback; display events stay unrouted
        // until reportLoadSuccess sets mediationInterstitialAdCallback.
        Objects.onNotNull(mediationAdLoadCallback, new LoadCallbackAction(this, interstitialAd));
    }

    @Override
    public void onAdTTLExpired(InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad expired.");
        // Expiry is reported to the load callback, not to mediationInterstitialAdCallback.
        Objects.onNotNull(mediationAdLoadCallback, new ActionConsumer("Smaato interstitial ad expired.", 1));
    }

    @Override
    public void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
        String errorMessage = StringBuilders.of("Smaato interstitial ad failed to load. Error: ")
                .append(interstitialError.toString())
                .toString();
        Log.d(TAG, errorMessage);
        Objects.onNotNull(mediationAdLoadCallback, new BoundCallbackConsumer(this, interstitialError, errorMessage));
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad closed.");
        // Close, impression, open and click all go to mediationInterstitialAdCallback, so any of
        // them arriving before a successful load is dropped.
        Objects.onNotNull(mediationInterstitialAdCallback, AdEventConsumer.INTERSTITIAL_CLOSED);
    }

    @Override
    public void onAdImpression(InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad impressed.");
        Objects.onNotNull(mediationInterstitialAdCallback, AdEventConsumer.INTERSTITIAL_IMPRESSION);
    }

    @Override
    public void onAdOpened(InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad opened.");
        Objects.onNotNull(mediationInterstitialAdCallback, AdStateConsumer.INTERSTITIAL_OPEN);
    }

    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        Log.d(TAG, "Smaato interstitial ad clicked.");
        Objects.onNotNull(mediationInterstitialAdCallback, ViewCallbackConsumer.INTERSTITIAL_CLICK);
    }

    @Override
    public void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {
        // The request error wraps an InterstitialError, unwrapped here for the message and again
        // in reportRequestError for the error code.
        String errorMessage = StringBuilders.of("Smaato interstitial ad failed to load. Error: ")
                .append(interstitialRequestError.getInterstitialError().toString())
                .toString();
        Log.d(TAG, errorMessage);
        Objects.onNotNull(mediationAdLoadCallback, new BoundCallbackConsumer(this, interstitialRequestError, errorMessage));
    }

    /**
     * Only the callbacks are cleared; events still arriving from the ad then meet null fields and
     * are dropped by the guards.
     */
    public void onDestroy() {
        mediationAdLoadCallback = null;
        mediationInterstitialAdCallback = null;
    }

    /**
     * Translates an InterstitialError into a Google AdError with the same message and a fixed
     * domain. AD_UNLOADED maps to ERROR_CODE_INTERNAL_ERROR. A value without its own case maps to
     * ERROR_CODE_NO_FILL, whereas the banner mapping defaults to ERROR_CODE_INTERNAL_ERROR.
     */
    private AdError create(InterstitialError interstitialError, String errorMessage){
        switch (interstitialError){
            case INTERNAL_ERROR:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMessage, "com.smaato.android.sdk");
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, errorMessage, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, errorMessage, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, errorMessage, "com.smaato.android.sdk");
            case AD_UNLOADED:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMessage, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, errorMessage, "com.smaato.android.sdk");
        }
    }

    private void reportAdError(InterstitialError interstitialError,
                               String errorMessage,
                               MediationAdLoadCallback mediationAdLoadCallback) {
        mediationAdLoadCallback.onFailure(create(interstitialError, errorMessage));
    }

    private void reportRequestError(InterstitialRequestError interstitialRequestError,
                                    String errorMessage,
                                    MediationAdLoadCallback mediationAdLoadCallback) {
        // For example, a request error wrapping NETWORK_ERROR ends as ERROR_CODE_NETWORK_ERROR.
        reportAdError(interstitialRequestError.getInterstitialError(), errorMessage, mediationAdLoadCallback);
    }

    private void reportLoadSuccess(final InterstitialAd interstitialAd,
                                   MediationAdLoadCallback mediationAdLoadCallback) {
        // The lambda shows the ad only when the context given at show time is an Activity, since
        // showAd takes an Activity. Any other context is reported as an invalid request through
        // the load callback captured here.
        this.mediationInterstitialAdCallback = (MediationInterstitialAdCallback) mediationAdLoadCallback
                .onSuccess((MediationInterstitialAd) context -> {
                    if (context instanceof Activity) {
                        interstitialAd.showAd((Activity) context);
                    } else {
                        Log.e(TAG, "Failed to show Smaato Interstitial ad due to not initialised interstitialAd and/or activity objects");
                        String errorMessage = "Failed to show Smaato Interstitial ad due to not initialised interstitialAd and/or activity objects";
                        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError(errorMessage));
                    }
                });
    }

    private static void reportInvalidRequest(String errorMessage,
                                            MediationAdLoadCallback mediationAdLoadCallback) {
        // Fails the load with SMAAdError's invalid-request error instead of going through create.
        mediationAdLoadCallback.onFailure(SMAAdError.createInvalidRequestError(errorMessage));
    }

    public static void notifyInvalidRequest(String errorMessage,
                                            MediationAdLoadCallback mediationAdLoadCallback) {
        reportInvalidRequest(errorMessage, mediationAdLoadCallback);
    }

    /**
     * The adapter passed in must be the one that made the request, because reportLoadSuccess
     * stores the display callback on it.
     */
    public static void notifyLoadSuccess(SMAAdMobInterstitialAd adMobInterstitialAd,
                                         InterstitialAd interstitialAd,
                                         MediationAdLoadCallback mediationAdLoadCallback) {
        adMobInterstitialAd.reportLoadSuccess(interstitialAd, mediationAdLoadCallback);
    }

    public static void notifyAdError(SMAAdMobInterstitialAd adMobInterstitialAd,
                                     InterstitialError interstitialError,
                                     String errorMessage,
                                     MediationAdLoadCallback mediationAdLoadCallback) {
        adMobInterstitialAd.reportAdError(interstitialError, errorMessage, mediationAdLoadCallback);
    }

    public static void notifyRequestError(SMAAdMobInterstitialAd adMobInterstitialAd,
                                          InterstitialRequestError interstitialRequestError,
                                          String errorMessage,
                                          MediationAdLoadCallback mediationAdLoadCallback) {
        adMobInterstitialAd.reportRequestError(interstitialRequestError, errorMessage, mediationAdLoadCallback);
    }
}
