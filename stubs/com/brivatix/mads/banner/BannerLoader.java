// Stand-in for the Mads ad SDK's banner loader (com.brivatix.mads.banner.BannerLoader, not served): offline, it gets no ad, so the container stays empty.
package com.brivatix.mads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import adcore.AdInfo;
import addata.AdData;
import adsize.AdSize;

public class BannerLoader {
    public final Context context;
    public final AdInfo adInfo;
    public final FrameLayout adContainer;
    public AdData adData;
    public AdSize adSize;
    public BannerView.Listener listener;

    public BannerLoader(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
        this.adContainer = new FrameLayout(context);
    }

    public AdData getAdData() {
        return adData;
    }

    /** Nothing loaded cannot expire. */
    public boolean isExpired() {
        return false;
    }

    public void load() {
        adData = null;
    }
}
