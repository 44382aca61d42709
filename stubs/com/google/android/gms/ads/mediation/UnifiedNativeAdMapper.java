// Stand-in for Google Mobile Ads mediation API (play-services-ads, not served): only what the app calls.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;
import java.util.Map;

/** What a mediation adapter hands back for a native ad: its assets, kept for the ad view to show. */
public abstract class UnifiedNativeAdMapper {
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private Double starRating;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private View mediaView;
    private boolean hasVideoContent;
    private Bundle extras = new Bundle();
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;

    public void setHeadline(String headline) { this.headline = headline; }

    public void setBody(String body) { this.body = body; }

    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }

    public void setAdvertiser(String advertiser) { this.advertiser = advertiser; }

    public void setStarRating(Double starRating) { this.starRating = starRating; }

    public void setIcon(NativeAd.Image icon) { this.icon = icon; }

    public void setImages(List<NativeAd.Image> images) { this.images = images; }

    public void setMediaView(View mediaView) { this.mediaView = mediaView; }

    public void setHasVideoContent(boolean hasVideoContent) { this.hasVideoContent = hasVideoContent; }

    public void setExtras(Bundle extras) { this.extras = extras; }

    public void setOverrideClickHandling(boolean value) { overrideClickHandling = value; }

    public void setOverrideImpressionRecording(boolean value) { overrideImpressionRecording = value; }

    /** Called with the ad's views once they are shown; the adapter registers them with its SDK. */
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}
}
