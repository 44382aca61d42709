/*
 * Binds one string to an integer operation id and, each time accept is called, forwards that
 * string together with the accepted object along one of twenty-one branches. Each branch calls
 * either a static helper on an AdMob adapter, SDK, browser, web view, MRAID or VAST class, or a
 * method on the accepted object itself. The id is fixed in the constructor and read only in
 * accept, so one class stands in for many distinct single-string consumers. Callers must pass an
 * object of the type the chosen branch casts to.
 */
package app.consumers;

import android.widget.TextView;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.banner.SMAAdMobBannerViewAd;
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobInterstitialAd;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import settings.SdkSettings;

/**
 * Both fields are final and set once in the constructor, so one instance can be accepted
 * repeatedly with the same string.
 */
public final class ActionConsumer implements Consumer {

    /**
     * The value handed on by every branch: static helpers get it as their first argument, and
     * callbacks get it as their only or second argument.
     */
    public final String argument;
    /**
     * Branch selector for accept: 0 to 19 each pick a case, and every other value, including 20
     * and negatives, falls to the default.
     */
    public final int operation2;


    /**
     * 构造对象并指定处理方法id
     */
    public ActionConsumer(String argument, int i) {
        this.operation2 = i;
        // Every case and the default store the argument unchanged, so the id has no effect here.
        // For example, new ActionConsumer(s, 0) and new ActionConsumer(s, 20) keep the same string
        // and differ only in accept.
        switch (i) {
            case 1:
                this.argument = argument;
                return;
            case 2:
                this.argument = argument;
                return;
            case 3:
                this.argument = argument;
                return;
            case 4:
                this.argument = argument;
                return;
            case 5:
                this.argument = argument;
                return;
            case 6:
                this.argument = argument;
                return;
            case 7:
                this.argument = argument;
                return;
            case 8:
                this.argument = argument;
                return;
            case 9:
                this.argument = argument;
                return;
            case 10:
                this.argument = argument;
                return;
            case 11:
                this.argument = argument;
                return;
            case 12:
                this.argument = argument;
                return;
            case 13:
                this.argument = argument;
                return;
            case 14:
                this.argument = argument;
                return;
            case 15:
                this.argument = argument;
                return;
            case 16:
                this.argument = argument;
                return;
            case 17:
                this.argument = argument;
                return;
            case 18:
                this.argument = argument;
                return;
            case 19:
                this.argument = argument;
                return;
            case 20:
                this.argument = argument;
                return;
            default:
                this.argument = argument;
                return;
        }
    }

    /**
     * 根据构造时指定的id，将保存的字符串与参数对象交给对应的方法处理
     */
    @Override
    public final void accept(Object param) {
        // Each branch casts param before calling; an object of the wrong type throws
        // ClassCastException at the cast, while null passes the cast and is handed on as is.
        switch (this.operation2) {
            case 0:
                // Ids 0 and 1 pair the string with an AdMob MediationAdLoadCallback, for the
                // banner and interstitial adapter helpers respectively.
                SMAAdMobBannerViewAd.a(this.argument, (MediationAdLoadCallback) param);
                return;
            case 1:
                SMAAdMobInterstitialAd.a(this.argument, (MediationAdLoadCallback) param);
                return;
            case 2:
                SmaatoSdk.a(this.argument, (SdkSettings) param);
                return;
            case 3:
                SmaatoSdkBrowserActivity.j(this.argument, (TextView) param);
                return;
            case 4:
                SmaatoSdkBrowserActivity.c(this.argument, (a_2) param);
                return;
            case 5:
                // Ids 5 and 6 share the same cast and differ only in calling BaseWebViewClient.d
                // versus a.
                BaseWebViewClient.d(this.argument, (BaseWebViewClient.WebViewClientCallback) param);
                return;
            case 6:
                BaseWebViewClient.a(this.argument, (BaseWebViewClient.WebViewClientCallback) param);
                return;
            case 7:
                // Ids 7 to 9 give the string and a BiConsumer to MraidJsMethods helpers, and ids
                // 10 to 12 below do the same with an MraidInteractor.Callback.
                MraidJsMethods.g(this.argument, (BiConsumer) param);
                return;
            case 8:
                MraidJsMethods.f(this.argument, (BiConsumer) param);
                return;
            case 9:
                MraidJsMethods.c(this.argument, (BiConsumer) param);
                return;
            case 10:
                MraidInteractor.p(this.argument, (MraidInteractor.Callback) param);
                return;
            case 11:
                MraidInteractor.h(this.argument, (MraidInteractor.Callback) param);
                return;
            case 12:
                MraidInteractor.e(this.argument, (MraidInteractor.Callback) param);
                return;
            case 13:
                // Ids 13 and 14 run the same code: the accepted Consumer is called back with the
                // stored string, so this object feeds a fixed value into any consumer.
                Consumer consumer = (Consumer) param;
                String str = this.argument;
                consumer.accept(str);
                return;
            case 14:
                Consumer consumer2 = (Consumer) param;
                String str2 = this.argument;
                consumer2.accept(str2);
                return;
            case 15:
                ResizeManager.Listener listener = (ResizeManager.Listener) param;
                String str3 = this.argument;
                listener.onResizeFailed(str3);
                return;
            case 16:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) param;
                String str4 = this.argument;
                callback.onUrlClicked(str4);
                return;
            case 17:
                RichMediaWebView.Callback callback2 = (RichMediaWebView.Callback) param;
                String str5 = this.argument;
                // The literal AUTO_REDIRECT is always the first argument, and the stored string is
                // passed as the second.
                callback2.onAdViolation("AUTO_REDIRECT", str5);
                return;
            case 18:
                VastElementPresenterImpl.c(this.argument, (VastElementPresenter.Listener) param);
                return;
            case 19:
                // Id 19 and the default both take a VastElementPresenter and differ only in
                // calling VastElementView.d versus f.
                VastElementView.d(this.argument, (VastElementPresenter) param);
                return;
            default:
                // Reached for 20 and for any id not matched above, so an unexpected id still makes
                // a call rather than doing nothing.
                VastElementView.f(this.argument, (VastElementPresenter) param);
        }
    }
}
