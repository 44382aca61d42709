/*
 * Performs one argument-free action, chosen by an integer fixed at construction, on whatever
 * object accept receives. The action either casts that object and calls a method on it, such as an
 * AdMob mediation report, a browser step, a teardown or an MRAID callback, or hands the object to
 * a static helper. Shared instances are created once when the class loads, one per named value, so
 * callers can reuse them instead of allocating. Unlike ActionConsumer, no data besides the
 * selector is kept, and the object passed in must match the type its branch casts to.
 */
package app.consumers;

import android.content.ClipData;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class AdEventConsumer implements Consumer {
    /**
     * The number alone picks the branch in accept, whatever the constant is called. For example,
     * BROWSER_COPY_LINK holds 11, which runs goForward on an a_2, and COOKIE_STOP_SYNC holds 8,
     * which resets and destroys a WebView.
     */
    public static final AdEventConsumer AD_CLICK = new AdEventConsumer(3);
    public static final AdEventConsumer AD_OPENED = new AdEventConsumer(0);
    public static final AdEventConsumer BROWSER_COPY_LINK = new AdEventConsumer(11);
    public static final AdEventConsumer BROWSER_GO_FORWARD = new AdEventConsumer(12);
    public static final AdEventConsumer BROWSER_START_SYNC = new AdEventConsumer(10);
    public static final AdEventConsumer COOKIE_STOP_SYNC = new AdEventConsumer(8);
    public static final AdEventConsumer DI_BROWSER_LAYER = new AdEventConsumer(6);
    public static final AdEventConsumer DI_DATA_COLLECTOR = new AdEventConsumer(13);
    public static final AdEventConsumer DI_VIOLATION_REPORTER = new AdEventConsumer(19);
    public static final AdEventConsumer DI_WEBVIEW_LAYER = new AdEventConsumer(20);
    public static final AdEventConsumer INTERSTITIAL_CLOSED = new AdEventConsumer(1);
    public static final AdEventConsumer INTERSTITIAL_CLOSE_CLICK = new AdEventConsumer(21);
    public static final AdEventConsumer INTERSTITIAL_DELEGATE_G = new AdEventConsumer(23);
    public static final AdEventConsumer INTERSTITIAL_IMPRESSION = new AdEventConsumer(2);
    public static final AdEventConsumer INTERSTITIAL_TRIGGER = new AdEventConsumer(22);
    public static final AdEventConsumer MRAID_BRIDGE_HANDLE = new AdEventConsumer(26);
    public static final AdEventConsumer MRAID_ORIENTATION_RESTORE = new AdEventConsumer(27);
    public static final AdEventConsumer MRAID_VISIBILITY_CHECK = new AdEventConsumer(28);
    public static final AdEventConsumer MRAID_VISIBILITY_DEFAULT = new AdEventConsumer(29);
    public static final AdEventConsumer REPOSITORY_OBSERVE = new AdEventConsumer(16);
    public static final AdEventConsumer REWARDED_DELEGATE_Q = new AdEventConsumer(25);
    public static final AdEventConsumer RUNNABLE_RUN = new AdEventConsumer(14);
    public static final AdEventConsumer RUNNABLE_RUN_TWO = new AdEventConsumer(24);
    public static final AdEventConsumer VIDEO_COMPLETE = new AdEventConsumer(5);
    public static final AdEventConsumer VIDEO_START = new AdEventConsumer(4);
    public static final AdEventConsumer VIEWABILITY_IMPRESSION = new AdEventConsumer(15);
    public static final AdEventConsumer VIEWABILITY_TRACK_TWO = new AdEventConsumer(18);
    public static final AdEventConsumer VISIBILITY_FINISH = new AdEventConsumer(17);
    public static final AdEventConsumer WEBVIEW_DESTROY = new AdEventConsumer(9);
    /**
     * Read on every accept call: 0 to 28 each have a case, and any other value runs the default,
     * which makes the same call as case 28.
     */
    public final int operation;

    @Override
    public final void accept(Object param) {
        switch (this.operation) {
            // Cases 0 to 5 each report one event to an AdMob mediation callback. Case 3 casts only
            // to the base MediationAdCallback, so any subtype of it passes the cast.
            case 0:
                ((MediationBannerAdCallback) param).onAdOpened();
                return;
            case 1:
                ((MediationInterstitialAdCallback) param).onAdClosed();
                return;
            case 2:
                ((MediationInterstitialAdCallback) param).reportAdImpression();
                return;
            case 3:
                ((MediationAdCallback) param).reportAdClicked();
                return;
            case 4:
                ((MediationRewardedAdCallback) param).onVideoStart();
                return;
            case 5:
                ((MediationRewardedAdCallback) param).onVideoComplete();
                return;
            case 6:
                // Cases 6, 12, 19 and 20 pass a DiRegistry to a static helper of one SDK layer.
                DiBrowserLayer.e((DiRegistry) param);
                return;
            case 7:
                ((CookieSyncManager) param).stopSync();
                return;
            case 8:
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) param);
                return;
            // Case 9 calls startSync on b.d of the accepted a_2.
            case 9:
                ((a_2) param).b.d.startSync();
                return;
            case 10:
                // Case 10 wraps b.g in a plain-text ClipData with a null label, sets it as the
                // primary clip on e, and then logs a debug line under LogDomain.BROWSER.
                a_2 browserPresenter = (a_2) param;
                String str = browserPresenter.b.g;
                // A null b.g is reported at error level through b.a.
                if (str == null) {
                    browserPresenter.b.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                }
                ClipData newPlainText = ClipData.newPlainText(null, browserPresenter.b.g);
                browserPresenter.e.setPrimaryClip(newPlainText);
                browserPresenter.a.debug(LogDomain.BROWSER, "Link copied");
                return;
            case 11:
                // Case 11 passes b.e through Objects.requireNonNull and calls goForward on the
                // result.
                Objects.requireNonNull(((a_2) param).b.e).goForward();
                return;
            case 12:
                DiDataCollectorLayer.h((DiRegistry) param);
                return;
            // Cases 13, 17 and 24 each run the accepted Runnable directly on the calling thread.
            case 13:
                ((Runnable) param).run();
                return;
            case 14:
                ((ViewabilityTracker) param).trackImpression();
                return;
            case 15:
                // Cases 15, 22, 23 and 25 hand the accepted Consumer to a static helper on the
                // repository, interstitial delegate or rewarded delegate classes.
                SmaatoSdkRepository.n((Consumer) param);
                return;
            case 16:
                ((ViewVisibilityObserver) param).finishObserving();
                return;
            case 17:
                ((Runnable) param).run();
                return;
            case 18:
                // This is the only branch without a cast: param reaches FunctionUtils.a as a plain
                // Object, so any type is accepted here.
                FunctionUtils.a(param);
                return;
            case 19:
                DiAdQualityViolationReporterLayer.b((DiRegistry) param);
                return;
            case 20:
                DiWebViewLayer.b((DiRegistry) param);
                return;
            // Case 21 forwards a close click straight to the interstitial delegate.
            case 21:
                ((InterstitialAdBaseDelegate) param).onCloseClicked();
                return;
            case 22:
                InterstitialAdBaseDelegate.k((Consumer) param);
                return;
            case 23:
                InterstitialAdBaseDelegate.g((Consumer) param);
                return;
            case 24:
                ((Runnable) param).run();
                return;
            case 25:
                RewardedAdDelegate.q((Consumer) param);
                return;
            case 26:
                MraidJsMethods.h((BiConsumer) param);
                return;
            // Cases 27, 28 and the default act directly on an MraidInteractor.Callback. Case 28
            // and the default both call processVisibilityParamsCheck, so 29 behaves exactly like
            // 28.
            case 27:
                ((MraidInteractor.Callback) param).processRestoreOriginalOrientation();
                return;
            case 28:
                ((MraidInteractor.Callback) param).processVisibilityParamsCheck();
                return;
            default:
                ((MraidInteractor.Callback) param).processVisibilityParamsCheck();
                return;
        }
    }

    /**
     * Public, so any int can be supplied, including values with no named constant; such a value
     * still reaches its case or the default.
     */
    public AdEventConsumer(int i) {
        this.operation = i;
    }
}
