/*
 * Bridges a Smaato native ad load into AdMob mediation. loadAd builds a Smaato request and starts
 * the load, and the listener methods turn Smaato events into calls on the AdMob load callback and,
 * later, the ad callback. The load callback stored in loadAd gets success or failure, and its
 * onSuccess returns the ad callback used for clicks and impressions. An impression that arrives
 * before AdMob tracks the views is held in a flag and reported once the mapper's tracking callback
 * runs. onDestroy clears both callbacks, so later events are dropped.
 */
package com.smaato.sdk.adapters.admob.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.AndroidsInjector;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.HandlerCompat;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.diinjection.Inject;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdRequest;

public class SMAAdMobNativeAd implements NativeAd.Listener {

    /**
     * Static, and filled lazily by logWarning; it can stay null if injection supplies nothing.
     */
    @Inject
    private static Logger logger;

    private static final String TAG = SMAAdMobNativeAd.class.getSimpleName();
    /**
     * Handler on the main looper, so that a deferred impression is reported on the main thread.
     */
    private final Handler handler = HandlerCompat.create(Looper.getMainLooper());
    private MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback;
    /**
     * Null until onAdLoaded gets it from onSuccess, and null again after onDestroy, which is why
     * every use goes through onNotNull.
     */
    private MediationAdCallback mediationAdCallback;
    /**
     * Passed to NativeAd.loadAd. This class drives it, calling onResume on each impression and
     * onDestroy on teardown.
     */
    private final LifecycleAdapter lifecycle = new LifecycleAdapter(this);

    /**
     * Starts true and is cleared by the mapper's tracking callback; impressed records an
     * impression seen while reporting was deferred.
     */
    private boolean deferImpressionReport = true;
    private boolean impressed = false;

    private AdError createAdError(NativeAdError nativeAdError, String message) {
        // For example, NETWORK_ERROR gives code 2, and any unlisted value such as INTERNAL_ERROR
        // falls through to code 0. All cases use the same domain string.
        switch (nativeAdError) {
            case INVALID_REQUEST:
                return new AdError(1, message,
                        "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(2, message,
                        "com.smaato.android.sdk");
            default:
                return new AdError(0, message,
                        "com.smaato.android.sdk");
        }
    }

    public void loadAd(String adSpaceId,
                       boolean shouldReturnUrlsForImageAssets,
                       MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback
    ) {
        // Must be stored before NativeAd.loadAd, because the listener callbacks read it.
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        final NativeAdRequest smaatoNativeAdRequest = NativeAdRequest.builder()
                .adSpaceId(adSpaceId)
                .mediationAdapterVersion("20.3.0")
                .mediationNetworkSdkVersion("20.3.0")
                .mediationNetworkName("SMAAdMobSmaatoNativeAdapter")
                .shouldReturnUrlsForImageAssets(shouldReturnUrlsForImageAssets)
                .build();
        // Passing this as the listener routes results back through onAdLoaded, onAdFailedToLoad
        // and onTtlExpired.
        NativeAd.loadAd(lifecycle,
                smaatoNativeAdRequest,
                this);
    }

    @Override
    public void onAdClicked(NativeAd nativeAd) {
        Log.d(TAG, "Smaato native ad clicked.");
        Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdClicked);
    }

    @Override
    public void onAdFailedToLoad(NativeAd nativeAd, NativeAdError nativeAdError) {
        Objects.onNotNull(mediationAdLoadCallback, callback ->
                callback.onFailure(createAdError(nativeAdError, "NativeAd failed to load.")));
        logWarning("NativeAd failed to load.");
    }

    @Override
    public void onAdImpressed(NativeAd nativeAd) {
        // Resumes the lifecycle on every impression event, whether the report is deferred or not.
        lifecycle.onResume();
        // Before trackViews runs, the impression is only remembered. For example, if the
        // impression comes first and trackViews follows, impressed becomes true and the tracking
        // callback then posts reportAdImpression.
        if (deferImpressionReport) {
            impressed = true;
        } else {
            Objects.onNotNull(mediationAdCallback, MediationAdCallback::reportAdImpression);
        }
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd, NativeAdRenderer nativeAdRenderer) {
        // Once views are tracked, impressions are reported directly; a pending one is reported now.
        Objects.onNotNull(mediationAdLoadCallback, callback ->
                mediationAdCallback = callback.onSuccess(new AdMobUnifiedAdMapper(nativeAdRenderer,
                        () -> {
                            // From here on, onAdImpressed reports straight to the ad callback. The
                            // posted task reads mediationAdCallback only when it runs, so an
                            // onDestroy in between drops the report.
                            deferImpressionReport = false;
                            if (impressed) {
                                handler.post(() -> Objects.onNotNull(mediationAdCallback,
                                        MediationAdCallback::reportAdImpression));
                            }
                        })));
    }

    /**
     * Destroys the lifecycle and drops both AdMob callbacks, so events after this reach neither of
     * them.
     */
    public void onDestroy() {
        lifecycle.onDestroy();
        mediationAdCallback = null;
        mediationAdLoadCallback = null;
    }

    @Override
    public void onTtlExpired(NativeAd nativeAd) {
        // Expiry is reported to the load callback as a failure with code 0, because INTERNAL_ERROR
        // takes the default case.
        Objects.onNotNull(mediationAdLoadCallback, callback ->
                callback.onFailure(createAdError(NativeAdError.INTERNAL_ERROR, "NativeAd expired.")));
        logWarning("NativeAd expired.");
    }

    private static void logWarning(String text) {
        // Injects the static logger on first use. If it is still null afterwards, the warning is
        // skipped.
        if (logger == null) {
            AndroidsInjector.injectStatic(SMAAdMobNativeAd.class);
        }
        if (logger != null) {
            logger.warning(LogDomain.ADMOB, text);
        }
    }

}
