/*
 * Packs one of fourteen deferred calls into a single Consumer. Each public constructor fixes a
 * kind code from 0 to 13 and captures a target and two arguments. A later accept call supplies the
 * last argument and dispatches on kind. Kinds 0–3 pass an ad error and a string to an adapter's
 * static helper together with the MediationAdLoadCallback received, kind 4 rebuilds a BannerView's
 * content, kinds 5 and 6 forward to view and listener helpers, kinds 7 and 8 handle MRAID resize
 * and expand, and kinds 9–13 pass a VAST builder or list and the received string to a parser
 * helper. The object given to accept must match the type its kind casts it to, or a
 * ClassCastException is thrown.
 */
package app.ads.callbacks;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import app.ads.mraid.MraidCallbackConsumer;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobInterstitialAd;
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobNativeAd;
import com.smaato.sdk.adapters.admob.rewarded.SMAAdMobRewardedVideoAd;
import com.smaato.sdk.banner.view.BannerViewDelegate$a;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.NativeAdError;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.util.RectUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.List;

public final class BoundCallbackConsumer implements Consumer {
    // Selects which captured call accept performs.
    public final int kind;
    /**
     * Receiver for the dispatched call; its concrete type depends on kind and is cast back in
     * accept.
     */
    public final Object target;
    /**
     * First captured argument; for kind 6 it holds the constructor's third parameter.
     */
    public final Object firstArg;
    /**
     * Second captured argument; for kind 6 it holds the constructor's second parameter.
     */
    public final Object secondArg;

    /**
     * Private so kind can only be set by the typed constructors below, which keeps kind and the
     * stored field types in step with the casts in accept.
     */
    private BoundCallbackConsumer(int kind, Object target, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public BoundCallbackConsumer(SMAAdMobInterstitialAd target, InterstitialError firstArg, String secondArg) {
        this(0, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(SMAAdMobInterstitialAd target, InterstitialRequestError firstArg, String secondArg) {
        this(1, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(SMAAdMobNativeAd target, NativeAdError firstArg, String secondArg) {
        this(2, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(SMAAdMobRewardedVideoAd target, RewardedError firstArg, String secondArg) {
        this(3, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(BannerViewDelegate$a target, Object firstArg, ImpressionCountingType secondArg) {
        this(4, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(SmaatoSdkViewDelegate target, ImpressionCountingType firstArg, Runnable secondArg) {
        this(5, target, firstArg, secondArg);
    }

    /**
     * The two strings are stored crosswise, and accept passes secondArg before firstArg, so
     * EventListenerNotifications.n still receives them in this constructor's parameter order.
     */
    public BoundCallbackConsumer(EventListenerNotifications target, String secondArg, String firstArg) {
        this(6, target, firstArg, secondArg);
    }

    /**
     * Kinds 7 and 8 share a target type and are told apart only by the argument types.
     */
    public BoundCallbackConsumer(MraidPresenterImpl$a target, Rect firstArg, Rect secondArg) {
        this(7, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(MraidPresenterImpl$a target, MraidOrientationProperties firstArg, String secondArg) {
        this(8, target, firstArg, secondArg);
    }

    /**
     * Kinds 9 to 13 all take a parser registry and a List; the second argument differs per parser,
     * and accept supplies a String.
     */
    public BoundCallbackConsumer(RegistryXmlParser target, Ad.Builder firstArg, List secondArg) {
        this(9, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(RegistryXmlParser target, List firstArg, List secondArg) {
        this(10, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(RegistryXmlParser target, Creative.Builder firstArg, List secondArg) {
        this(11, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(RegistryXmlParser target, Extension.Builder firstArg, List secondArg) {
        this(12, target, firstArg, secondArg);
    }

    public BoundCallbackConsumer(RegistryXmlParser target, Linear.Builder firstArg, List secondArg) {
        this(13, target, firstArg, secondArg);
    }

    @Override
    public void accept(Object obj) {
        // Each branch returns right away, so exactly one call is made per accept.
        switch (this.kind) {
            case 0:
                SMAAdMobInterstitialAd.c((SMAAdMobInterstitialAd) this.target, (InterstitialError) this.firstArg, (String) this.secondArg, (MediationAdLoadCallback) obj);
                return;
            case 1:
                SMAAdMobInterstitialAd.e((SMAAdMobInterstitialAd) this.target, (InterstitialRequestError) this.firstArg, (String) this.secondArg, (MediationAdLoadCallback) obj);
                return;
            case 2:
                SMAAdMobNativeAd.d((SMAAdMobNativeAd) this.target, (NativeAdError) this.firstArg, (String) this.secondArg, (MediationAdLoadCallback) obj);
                return;
            case 3:
                SMAAdMobRewardedVideoAd.a((SMAAdMobRewardedVideoAd) this.target, (RewardedError) this.firstArg, (String) this.secondArg, (MediationAdLoadCallback) obj);
                return;
            case 4: {
                BannerViewDelegate$a listener = (BannerViewDelegate$a) this.target;
                Object csmObject = this.firstArg;
                ImpressionCountingType countingType = (ImpressionCountingType) this.secondArg;
                // For kind 4 the value passed to accept is the banner whose children are replaced.
                BannerView bannerView = (BannerView) obj;
                // Existing children are cleared first, so on the failure branch the banner is left
                // empty rather than showing stale content.
                bannerView.removeAllViews();
                // A null csmObject fails this check and goes to the failure branch, where the
                // message ends in "null".
                if (csmObject instanceof View) {
                    listener.this$0.createCsmImageAdContentView((View) csmObject, countingType);
                    // The view is read from adContentViewReference only after
                    // createCsmImageAdContentView has run with the same object and counting type.
                    bannerView.addView((View) listener.this$0.adContentViewReference.get());
                } else {
                    // Any non-View object is reported to the view model with an
                    // IllegalStateException naming the object instead of being added.
                    listener.this$0.bannerViewModel.onFailedToCreateContentView(new IllegalStateException("Csm object is not of type View:"
                            + csmObject));
                }
                return;
            }
            case 5:
                SmaatoSdkViewDelegate.c((SmaatoSdkViewDelegate) this.target, (ImpressionCountingType) this.firstArg, (Runnable) this.secondArg, (AdContentView) obj);
                return;
            case 6:
                EventListenerNotifications.n((EventListenerNotifications) this.target, (String) this.secondArg, (String) this.firstArg, (EventListener) obj);
                return;
            case 7: {
                MraidPresenterImpl$a callback = (MraidPresenterImpl$a) this.target;
                Rect firstRect = (Rect) this.firstArg;
                Rect secondRect = (Rect) this.secondArg;
                RichMediaAdContentView contentView = (RichMediaAdContentView) obj;
                // The content view's context is used to turn the two captured rectangles into
                // pixel rectangles.
                Context context = contentView.getContext();
                Rect firstRectPx = RectUtils.mapToPx(context, firstRect);
                Rect secondRectPx = RectUtils.mapToPx(context, secondRect);
                // The pixel rectangles go to MraidCallbackConsumer in reverse of the order they
                // were captured: second rectangle first, then first.
                Objects.onNotNull(callback.this$0.resizeCallback, new MraidCallbackConsumer(secondRectPx, firstRectPx));
                return;
            }
            case 8: {
                MraidPresenterImpl$a callback = (MraidPresenterImpl$a) this.target;
                MraidOrientationProperties orientationProperties = (MraidOrientationProperties) this.firstArg;
                String value = (String) this.secondArg;
                RichMediaAdContentView contentView = (RichMediaAdContentView) obj;
                Context context = contentView.getContext();
                // Orientation properties are applied before the expand callback consumer is handed
                // over.
                callback.this$0.orientationManager.applyOrientationProperties(context, orientationProperties);
                Objects.onNotNull(callback.this$0.expandCallback, new MraidCallbackConsumer(callback, value));
                return;
            }
            case 9:
                AdParser.a((RegistryXmlParser) this.target, (Ad.Builder) this.firstArg, (List) this.secondArg, (String) obj);
                return;
            case 10:
                CompanionAdsParser.a((RegistryXmlParser) this.target, (List) this.firstArg, (List) this.secondArg, (String) obj);
                return;
            case 11:
                CreativeParser.c((RegistryXmlParser) this.target, (Creative.Builder) this.firstArg, (List) this.secondArg, (String) obj);
                return;
            case 12:
                ExtensionParser.a((RegistryXmlParser) this.target, (Extension.Builder) this.firstArg, (List) this.secondArg, (String) obj);
                return;
            // Covers kind 13, the only other value the constructors can set.
            default:
                LinearParser.d((RegistryXmlParser) this.target, (Linear.Builder) this.firstArg, (List) this.secondArg, (String) obj);
                return;
        }
    }
}
