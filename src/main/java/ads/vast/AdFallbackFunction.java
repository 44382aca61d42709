package ads.vast;

import com.smaato.sdk.core.util.fi.NullableFunction;
import com.smaato.sdk.video.vast.model.Ad;

/**
 * Replaces {@link #ad} with {@link #fallbackAd}; any other ad is passed through unchanged.
 */
public final class AdFallbackFunction implements NullableFunction<Ad, Ad> {

    public final Ad ad;
    public final Ad fallbackAd;

    public AdFallbackFunction(Ad ad, Ad fallbackAd) {
        this.ad = ad;
        this.fallbackAd = fallbackAd;
    }

    @Override
    public final Ad apply(Ad current) {
        // Compares by reference, not equals(). An equal but distinct Ad passes through unchanged,
        // and if ad is null, a null input yields fallbackAd.
        if (current == ad) {
            return fallbackAd;
        } else {
            return current;
        }
    }
}
