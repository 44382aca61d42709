/*
 * Applies one state change, selected by an integer fixed at construction, to the object passed to
 * accept. The changes include reporting impressions, clicks, opens and closes to AdMob mediation
 * callbacks, driving the in-app browser through a_2, passing a DiRegistry to SDK layer helpers,
 * calling teardown helpers, and stepping MRAID callbacks. Named shared instances are built once at
 * class load and carry no other state. Several branches read or write fields of a_2, so the order
 * in which a caller applies them matters; for example, case 8 clears f, which case 11 checks.
 */
package app.consumers;

import android.webkit.CookieSyncManager;
import android.widget.ProgressBar;

import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class AdStateConsumer implements Consumer {
    /**
     * A constant's number, not its name, decides the branch. For example, COOKIE_SYNC_START holds
     * 7, which calls SmaatoSdkBrowserActivity.i on a ProgressBar, and PROGRESS_HIDE holds 8, which
     * clears f on an a_2.
     */
    public static final AdStateConsumer AD_IMPRESSION_FLAG = new AdStateConsumer(2);
    public static final AdStateConsumer BANNER_CLICK = new AdStateConsumer(0);
    public static final AdStateConsumer BROWSER_FIELD_CLEAR = new AdStateConsumer(9);
    public static final AdStateConsumer BROWSER_RELOAD = new AdStateConsumer(11);
    public static final AdStateConsumer BROWSER_RESUME = new AdStateConsumer(10);
    public static final AdStateConsumer BROWSER_URL_BACKGROUND = new AdStateConsumer(12);
    public static final AdStateConsumer COOKIE_SYNC_START = new AdStateConsumer(7);
    public static final AdStateConsumer DI_DNS = new AdStateConsumer(14);
    public static final AdStateConsumer INTERSTITIAL_ACTIVITY_FINISH = new AdStateConsumer(20);
    public static final AdStateConsumer INTERSTITIAL_DETACH = new AdStateConsumer(21);
    public static final AdStateConsumer INTERSTITIAL_OPEN = new AdStateConsumer(1);
    public static final AdStateConsumer INTERSTITIAL_TEARDOWN = new AdStateConsumer(22);
    public static final AdStateConsumer LIFECYCLE_LAST_STOPPED = new AdStateConsumer(13);
    public static final AdStateConsumer MRAID_DEFAULT_RESTORE = new AdStateConsumer(29);
    public static final AdStateConsumer MRAID_PROCESS_COLLAPSE_ALT = new AdStateConsumer(28);
    public static final AdStateConsumer MRAID_PROCESS_HIDE = new AdStateConsumer(27);
    public static final AdStateConsumer MRAID_PROCESS_VISIBILITY = new AdStateConsumer(26);
    public static final AdStateConsumer MVVM_COMMON = new AdStateConsumer(16);
    public static final AdStateConsumer PROGRESS_HIDE = new AdStateConsumer(8);
    public static final AdStateConsumer RENDER_GONE = new AdStateConsumer(5);
    public static final AdStateConsumer REPOSITORY_RELEASE = new AdStateConsumer(18);
    public static final AdStateConsumer REWARDED_CLOSE = new AdStateConsumer(4);
    public static final AdStateConsumer REWARDED_IMPRESSION = new AdStateConsumer(3);
    public static final AdStateConsumer REWARDED_TEARDOWN = new AdStateConsumer(23);
    public static final AdStateConsumer RICH_MEDIA_INIT = new AdStateConsumer(24);
    public static final AdStateConsumer RICH_MEDIA_LIGHT_LAYER = new AdStateConsumer(25);
    public static final AdStateConsumer RUNNABLE_STOP = new AdStateConsumer(15);
    public static final AdStateConsumer VIEWABILITY_STOP = new AdStateConsumer(17);
    public static final AdStateConsumer VIEW_MODEL_SUBSCRIBE = new AdStateConsumer(19);
    /**
     * Values 0 to 28 each select a case; any other value runs the default, which passes the
     * accepted callback to MraidInteractor.r.
     */
    public final int operation;

    @Override
    public final void accept(Object param) {
        switch (this.operation) {
            // Cases 0 to 4 each report one event to an AdMob mediation callback. Case 2 casts to
            // the base MediationAdCallback, so any subtype of it passes.
            case 0:
                ((MediationBannerAdCallback) param).reportAdClicked();
                return;
            case 1:
                ((MediationInterstitialAdCallback) param).onAdOpened();
                return;
            case 2:
                ((MediationAdCallback) param).reportAdImpression();
                return;
            case 3:
                ((MediationRewardedAdCallback) param).reportAdImpression();
                return;
            case 4:
                ((MediationRewardedAdCallback) param).onAdClosed();
                return;
            case 5:
                ((BrowserModel.Callback) param).onRenderProcessGone();
                return;
            case 6:
                ((CookieSyncManager) param).sync();
                return;
            case 7:
                SmaatoSdkBrowserActivity.i((ProgressBar) param);
                return;
            // Case 8 sets f to null, after which case 11 does nothing for that a_2 until f is
            // assigned again.
            case 8:
                ((a_2) param).f = null;
                return;
            case 9:
                // Cases 9 and 10 pass b.e through Objects.requireNonNull, then call onResume or
                // reload on it.
                Objects.requireNonNull(((a_2) param).b.e).onResume();
                return;
            case 10:
                Objects.requireNonNull(((a_2) param).b.e).reload();
                return;
            case 11:
                // Case 11 runs only when f is set. It hands b.g to d.handleUrlOnBackGround with
                // null as the second and third arguments, and only afterwards calls
                // f.closeBrowser. For example, with f set and b.g equal to "x", the calls are
                // d.handleUrlOnBackGround("x", null, null) and then f.closeBrowser(); with b.g
                // null, only the error is logged.
                a_2 browserPresenter = (a_2) param;
                if (browserPresenter.f != null) {
                    BrowserModel browserModel = browserPresenter.b;
                    if (browserModel.g == null) {
                        browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                    }
                    String url = browserModel.g;
                    // The browser is closed only when a non-null value was handed on, so a null
                    // b.g leaves it open.
                    if (url != null) {
                        browserPresenter.d.handleUrlOnBackGround(url, null, null);
                        browserPresenter.f.closeBrowser();
                    }
                }
                return;
            case 12:
                // Cases 12, 15, 23 and 24 pass the accepted DiRegistry to a static helper of one
                // SDK layer.
                DiDns.a((DiRegistry) param);
                return;
            case 13:
                ((ProcessLifecycleOwner.Listener) param).onLastActivityStopped();
                return;
            // Case 14 just runs the accepted Runnable on the calling thread.
            case 14:
                ((Runnable) param).run();
                return;
            case 15:
                MvvmCommonInterface.a((DiRegistry) param);
                return;
            case 16:
                ((ViewabilityTracker) param).stopTracking();
                return;
            case 17:
                // Cases 17, 18, 20, 21 and 22 hand the accepted Consumer to a static helper on the
                // repository, view model or delegate classes.
                SmaatoSdkRepository.m((Consumer) param);
                return;
            case 18:
                SmaatoSdkViewModel.a((Consumer) param);
                return;
            case 19:
                ((InterstitialAdBaseDelegate) param).onActivityFinishing();
                return;
            case 20:
                InterstitialAdBaseDelegate.i((Consumer) param);
                return;
            case 21:
                InterstitialAdBaseDelegate.e((Consumer) param);
                return;
            case 22:
                RewardedAdDelegate.o((Consumer) param);
                return;
            case 23:
                RichMediaLightModuleInterface.p((DiRegistry) param);
                return;
            case 24:
                RichMediaLightModuleInterface.l((DiRegistry) param);
                return;
            case 25:
                // Case 25 passes a BiConsumer to MraidJsMethods.m; cases 26 to 28 call a process
                // method directly on an MraidInteractor.Callback.
                MraidJsMethods.m((BiConsumer) param);
                return;
            case 26:
                ((MraidInteractor.Callback) param).processVisibilityParamsCheck();
                return;
            case 27:
                ((MraidInteractor.Callback) param).processHide();
                return;
            case 28:
                ((MraidInteractor.Callback) param).processCollapse();
                return;
            default:
                // Reached for 29 and any unmatched value, so a stray selector still acts on the
                // callback through MraidInteractor.r.
                MraidInteractor.r((MraidInteractor.Callback) param);
                return;
        }
    }

    /**
     * Public, so values with no named constant can be built too; each still lands in a case or the
     * default.
     */
    public AdStateConsumer(int i) {
        this.operation = i;
    }
}
