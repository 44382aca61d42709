/*
 * Runs one view or callback action, chosen by an integer fixed at construction, on the object
 * given to accept. The actions cover AdMob mediation reports, banner and browser view controls,
 * cookie sync steps, lifecycle and viewability hooks, interstitial and rewarded delegate helpers,
 * and MRAID callback steps. Shared named instances are built once at class load and hold nothing
 * besides the selector, so they can be reused across calls. Each branch casts the accepted object
 * to the type it needs, so passing any other type throws ClassCastException before the target is
 * reached.
 */
package app.consumers;

import android.webkit.CookieSyncManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$a;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class ViewCallbackConsumer implements Consumer {
    /**
     * The held number, not the constant's name, decides the branch. For example, COOKIE_SYNC holds
     * 9, which calls onPause on b.e of an a_2, and BROWSER_PAUSE holds 10, which passes a
     * ProgressBar to SmaatoSdkBrowserActivity.h.
     */
    public static final ViewCallbackConsumer AD_CONTENT_DESTROY = new ViewCallbackConsumer(16);
    public static final ViewCallbackConsumer AD_IMPRESSION = new ViewCallbackConsumer(3);
    public static final ViewCallbackConsumer BANNER_CLEAR = new ViewCallbackConsumer(6);
    public static final ViewCallbackConsumer BANNER_IMPRESSION = new ViewCallbackConsumer(0);
    public static final ViewCallbackConsumer BANNER_LEFT_APP = new ViewCallbackConsumer(1);
    public static final ViewCallbackConsumer BROWSER_CLOSE = new ViewCallbackConsumer(7);
    public static final ViewCallbackConsumer BROWSER_GO_BACK = new ViewCallbackConsumer(12);
    public static final ViewCallbackConsumer BROWSER_PAUSE = new ViewCallbackConsumer(10);
    public static final ViewCallbackConsumer BROWSER_STOP_SYNC = new ViewCallbackConsumer(11);
    public static final ViewCallbackConsumer BUTTON_SHOW = new ViewCallbackConsumer(20);
    public static final ViewCallbackConsumer COOKIE_SYNC = new ViewCallbackConsumer(9);
    public static final ViewCallbackConsumer INTERSTITIAL_CLICK = new ViewCallbackConsumer(2);
    public static final ViewCallbackConsumer INTERSTITIAL_DISMISS = new ViewCallbackConsumer(21);
    public static final ViewCallbackConsumer INTERSTITIAL_FINISH = new ViewCallbackConsumer(22);
    public static final ViewCallbackConsumer LIFECYCLE_FIRST_STARTED = new ViewCallbackConsumer(13);
    public static final ViewCallbackConsumer LOCATION_REGISTER = new ViewCallbackConsumer(14);
    public static final ViewCallbackConsumer MRAID_CLOSE = new ViewCallbackConsumer(28);
    public static final ViewCallbackConsumer MRAID_COLLAPSE = new ViewCallbackConsumer(27);
    public static final ViewCallbackConsumer MRAID_HIDE = new ViewCallbackConsumer(29);
    public static final ViewCallbackConsumer MRAID_LOAD_COMPLETED = new ViewCallbackConsumer(26);
    public static final ViewCallbackConsumer MRAID_RESTORE = new ViewCallbackConsumer(25);
    public static final ViewCallbackConsumer OM_VIEWABILITY_REGISTER = new ViewCallbackConsumer(18);
    public static final ViewCallbackConsumer RENDER_PROCESS_GONE = new ViewCallbackConsumer(19);
    public static final ViewCallbackConsumer REWARDED_CLICK = new ViewCallbackConsumer(5);
    public static final ViewCallbackConsumer REWARDED_DISMISS = new ViewCallbackConsumer(23);
    public static final ViewCallbackConsumer REWARDED_OPENED = new ViewCallbackConsumer(4);
    public static final ViewCallbackConsumer RICH_MEDIA_REGISTER = new ViewCallbackConsumer(24);
    public static final ViewCallbackConsumer VIEWABILITY_LOADED = new ViewCallbackConsumer(15);
    public static final ViewCallbackConsumer VIEW_MODEL_OBSERVE = new ViewCallbackConsumer(17);
    /**
     * Values 0 to 28 each select a case; every other value runs the default, MraidInteractor.H.
     */
    public final int operation;

    @Override
    public final void accept(Object param) {
        switch (this.operation) {
            // Cases 0 to 5 each report one event to an AdMob mediation callback. Case 3 casts only
            // to the base MediationAdCallback, so any subtype of it is accepted.
            case 0:
                ((MediationBannerAdCallback) param).reportAdImpression();
                return;
            case 1:
                ((MediationBannerAdCallback) param).onAdLeftApplication();
                return;
            case 2:
                ((MediationInterstitialAdCallback) param).reportAdClicked();
                return;
            case 3:
                ((MediationAdCallback) param).reportAdImpression();
                return;
            case 4:
                ((MediationRewardedAdCallback) param).onAdOpened();
                return;
            case 5:
                ((MediationRewardedAdCallback) param).reportAdClicked();
                return;
            // Case 6 empties the BannerView by removing all of its child views.
            case 6:
                ((BannerView) param).removeAllViews();
                return;
            // Case 7 closes the accepted BrowserView directly, while cases 9, 11 and 12 work
            // through fields of an a_2.
            case 7:
                ((BrowserView) param).closeBrowser();
                return;
            case 8:
                ((CookieSyncManager) param).startSync();
                return;
            case 9:
                // Cases 9 and 12 pass b.e through Objects.requireNonNull before calling onPause or
                // goBack on it.
                Objects.requireNonNull(((a_2) param).b.e).onPause();
                return;
            case 10:
                SmaatoSdkBrowserActivity.h((ProgressBar) param);
                return;
            case 11:
                // Case 11 calls stopSync and then forceCookieSync on the same b.d, in that order.
                a_2 browserPresenter = (a_2) param;
                browserPresenter.b.d.stopSync();
                browserPresenter.b.d.forceCookieSync();
                return;
            case 12:
                Objects.requireNonNull(((a_2) param).b.e).goBack();
                return;
            // Cases 13 and 15 forward a single lifecycle or viewability event to the accepted
            // listener or tracker.
            case 13:
                ((ProcessLifecycleOwner.Listener) param).onFirstActivityStarted();
                return;
            case 14:
                // Cases 14, 18 and 24 pass the accepted DiRegistry to a static helper of one SDK
                // layer.
                DiLocationAware.d((DiRegistry) param);
                return;
            case 15:
                ((ViewabilityTracker) param).trackLoaded();
                return;
            case 16:
                ((AdContentView) param).destroy();
                return;
            case 17:
                // Cases 17, 21, 22 and 23 hand the accepted Consumer to a static helper on the
                // view model or delegate classes.
                SmaatoSdkViewModel.f((Consumer) param);
                return;
            case 18:
                OMViewabilityPlugin.d((DiRegistry) param);
                return;
            case 19:
                ((BaseWebViewClient.WebViewClientCallback) param).onRenderProcessGone();
                return;
            case 20:
                // Case 20 makes the ImageButton visible: the value 0 passed to setVisibility is
                // View.VISIBLE.
                ImageButton imageButton = (ImageButton) param;
                int i = InterstitialAdActivity$a.d;
                imageButton.setVisibility(0);
                return;
            case 21:
                InterstitialAdBaseDelegate.m((Consumer) param);
                return;
            case 22:
                InterstitialAdBaseDelegate.l((Consumer) param);
                return;
            case 23:
                RewardedAdDelegate.n((Consumer) param);
                return;
            case 24:
                RichMediaLightModuleInterface.b((DiRegistry) param);
                return;
            case 25:
                // The MRAID cases mix two styles: 25, 28 and the default pass the callback to the
                // static MraidInteractor helpers o, k and H, while 26 and 27 call
                // processLoadCompleted and processCollapse on it directly.
                MraidInteractor.o((MraidInteractor.Callback) param);
                return;
            case 26:
                ((MraidInteractor.Callback) param).processLoadCompleted();
                return;
            case 27:
                ((MraidInteractor.Callback) param).processCollapse();
                return;
            case 28:
                MraidInteractor.k((MraidInteractor.Callback) param);
                return;
            default:
                // Reached for 29 and for any value not matched above.
                MraidInteractor.H((MraidInteractor.Callback) param);
                return;
        }
    }

    /**
     * Public, so values without a named constant can also be constructed; each still reaches its
     * case or the default.
     */
    public ViewCallbackConsumer(int i) {
        this.operation = i;
    }
}
