/*
 * Wraps a banner placement for the Mads network. innerLoad resolves the requested size, creates a
 * single BannerLoader, sizes its container and starts loading. The ready check, the ad data and
 * the destroy logic all read from that loader. Until innerLoad has created it, getAdData returns
 * null and isAdReady returns false.
 */
package com.brivatix.mads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivatix.mads.base.BaseMadsAd;

import adcore.IBannerAd;

import addata.AdData;

import adsize.AdSize;

import logging.Logger;

import resource.ResourceManager;

import util.DisplayUtils;

public class MadsBannerAd extends BaseMadsAd implements IBannerAd {
    private static final String TAG = "Mads.BannerAd";

    public BannerLoader mBannerLoader;
    BannerView mAdView;

    /**
     * Used when the ad info carries no size; innerLoad overwrites it whenever getAdInfo().adSize
     * is non-null.
     */
    private AdSize mAdSize = AdSize.DEFAULT;

    public MadsBannerAd(Context context, String placementId) {
        super(context, placementId, null);
    }

    @Override
    public com.brivatix.ads.AdFormat getAdFormat() {
        return com.brivatix.ads.AdFormat.BANNER;
    }

    @Override
    public AdData getAdData() {
        if (mBannerLoader != null) {
            return mBannerLoader.getAdData();
        }
        return null;
    }

    @Override
    public View getAdView() {
        return mAdView;
    }

    /**
     * Ready means a loader exists, its ad has not expired (an expired ad also logs a warning) and
     * a view has been assigned.
     */
    @Override
    public boolean isAdReady() {
        if (mBannerLoader == null) {
            return false;
        }
        if (mBannerLoader.isExpired()) {
            Logger.warn(TAG, "This Ad is Expired.");
            return false;
        }
        return mAdView != null;
    }

    /**
     * Drops the view reference, releases the cached creative resource keyed by the loaded
     * creative's id, then empties the container; nothing is released when no loader was ever
     * created.
     */
    public void onDestroy() {
        mAdView = null;
        if (mBannerLoader != null) {
            if (mBannerLoader.adData != null) {
                ResourceManager.getInstance().get(mBannerLoader.adData.getCreativeData().getCreativeId()).release();
            }
            mBannerLoader.adContainer.removeAllViews();
        }
    }

    @Override
    public void innerLoad() {
        super.innerLoad();
        if (getAdInfo().adSize != null) {
            setAdSize(getAdInfo().adSize);
        }
        // The loader is created once and reused by later loads, but the size is pushed to it and
        // its container resized on every call.
        if (mBannerLoader == null) {
            mBannerLoader = new BannerLoader(mContext, getAdInfo());
        }
        mBannerLoader.adSize = mAdSize;
        // Sizes are held in dp and converted to pixels, so a 320x50 size gives a 640x100 px
        // container where one dp equals two pixels.
        int width = DisplayUtils.dpToPx(mAdSize.width);
        int height = DisplayUtils.dpToPx(mAdSize.height);
        mBannerLoader.adContainer.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        mBannerLoader.listener = new BannerView.Listener() {
        };

        mBannerLoader.load();
        Logger.info(TAG, "#innerLoad() size = " + mAdSize.width + ":" + mAdSize.height);
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdSize(AdSize adSize) {
        this.mAdSize = adSize;
    }

}
