// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, not served): only what the app calls.
package com.bytedance.sdk.openadsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;

import java.util.List;

public final class MediationAdapterUtil {
    private MediationAdapterUtil() {}

    /** Puts the ad's own view (video or image) into the media view. */
    public static void addNativeFeedMainView(Context context, int imageMode, MediaView mediaView, View adView,
                                             List<TTImage> images) {
        if (adView == null) return;
        if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
        mediaView.removeAllViews();
        mediaView.addView(adView);
    }
}
