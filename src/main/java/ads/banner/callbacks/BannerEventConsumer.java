/*
 * Adapts a BannerView.EventListener to the Consumer interface. The kind code fixed at construction
 * picks which listener callback accept forwards its argument to, after casting that argument to
 * BannerView.
 */
package ads.banner.callbacks;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerEventConsumer implements Consumer {

    public final int kind;
    public final BannerView.EventListener listener;

    public BannerEventConsumer(BannerView.EventListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object data) {
        // Kind 0 reports TTL expiry, 1 a click and 2 a load. Every other value, negatives
        // included, falls through to the impression callback.
        switch (kind) {
            case 0:
                listener.onAdTTLExpired((BannerView) data);
                break;
            case 1:
                listener.onAdClicked((BannerView) data);
                break;
            case 2:
                listener.onAdLoaded((BannerView) data);
                break;
            default:
                listener.onAdImpression((BannerView) data);
                break;
        }
    }
}
