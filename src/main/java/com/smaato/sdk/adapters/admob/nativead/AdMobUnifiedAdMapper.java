/*
 * Copies a Smaato native ad's assets into AdMob's unified native ad mapper so AdMob can render
 * them, and hands view tracking back to the Smaato renderer. The constructor fills the headline,
 * body, rating, call to action, advertiser, images and icon from the renderer's assets. It then
 * turns on click and impression overrides, so AdMob leaves both to the adapter. When AdMob calls
 * trackViews, the renderer registers the root view for impressions and the clickable views for
 * clicks, and the supplied callback runs after that.
 */
package com.smaato.sdk.adapters.admob.nativead;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdMobUnifiedAdMapper extends UnifiedNativeAdMapper {

    private final NativeAdRenderer renderer;
    /**
     * Runs once per trackViews call, after the renderer has registered the views; SMAAdMobNativeAd
     * uses it to learn that tracking has started.
     */
    private final Runnable onTrackViews;

    public AdMobUnifiedAdMapper(NativeAdRenderer renderer, Runnable onTrackViews) {
        this.renderer = renderer;
        this.onTrackViews = onTrackViews;

        NativeAdAssets nativeAdAssets = renderer.getAssets();
        // Each optional text asset is set only when present, so a null asset leaves the mapper's
        // field unset rather than empty.
        Objects.onNotNull(nativeAdAssets.title(), headline -> setHeadline(headline.text()));
        Objects.onNotNull(nativeAdAssets.text(), body -> setBody(body.text()));
        Objects.onNotNull(nativeAdAssets.rating(), rating -> setStarRating(rating.rating()));
        Objects.onNotNull(nativeAdAssets.cta(), cta -> setCallToAction(cta.text()));
        Objects.onNotNull(nativeAdAssets.sponsored(), sponsor -> setAdvertiser(sponsor.text()));

        // Images without a drawable are dropped. If every image lacks one, an empty list is still
        // set, but with no images at all setImages is never called.
        if (!nativeAdAssets.images().isEmpty()) {
            final List<NativeAd.Image> images = new ArrayList<>();
            for (NativeAdAssets.Image image : nativeAdAssets.images()) {
                if (image.drawable() != null) {
                    images.add(new AdMobNativeImage(image.drawable(), image.uri()));
                }
            }
            setImages(images);
        }

        // The icon is set only when both the asset and its drawable exist.
        if (nativeAdAssets.icon() != null && nativeAdAssets.icon().drawable() != null) {
            setIcon(new AdMobNativeImage(nativeAdAssets.icon().drawable(), nativeAdAssets.icon().uri()));
        }

        setOverrideClickHandling(true);
        setOverrideImpressionRecording(true);
    }

    @Override
    public void trackViews(View view, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        renderer.registerForImpression(view);
        // Only clickable asset views are registered for clicks; the non-clickable map is ignored.
        renderer.registerForClicks(clickableAssetViews.values());
        onTrackViews.run();
    }
}
