// Stand-in for the Smaato SDK's BannerView (com.smaato.sdk banner, not served): only its
// EventListener, to which ads.banner.callbacks.BannerEventConsumer reports a banner's events.
// Nothing in the app builds a banner, so no event is ever reported.
package com.smaato.sdk.banner.widget;

public class BannerView {
    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdImpression(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
