/*
 * Gathers five static banner callbacks that each take a BannerView.EventListener and the
 * BannerView, with onAdFailed also taking a BannerError. Every body is empty, so a call neither
 * notifies the listener nor changes the view.
 */
package banner.events;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public final class BannerEvents {
    public static void onAdLoaded(BannerView.EventListener listener, BannerView bannerView) {
    }

    public static void onAdFailed(BannerView.EventListener listener, BannerView bannerView, BannerError error) {
    }

    public static void onAdClicked(BannerView.EventListener listener, BannerView bannerView) {
    }

    public static void onAdExpanded(BannerView.EventListener listener, BannerView bannerView) {
    }

    public static void onAdCollapsed(BannerView.EventListener listener, BannerView bannerView) {
    }
}
