/*
 * Shared base for Mads ad formats: subclasses supply getAdData, and most methods here derive the
 * bid, the detail text, the offline flag and statistics fields from that one object. getAdData may
 * return null, which getBid, getAdDetail and genStatsInfo handle by falling back or doing nothing.
 */
package com.brivatix.mads.base;

import android.content.Context;
import android.text.TextUtils;

import adcore.BaseAd;

import addata.AdData;
import addata.CreativeData;

import util.ConfigStore;

import environment.AppEnvironment;

import java.util.Map;

public abstract class BaseMadsAd extends BaseAd {
    public static final String NETWORK_ID = "Mads";
    private static final String TAG = "BaseMadsAd";

    public Context mContext;

    public BaseMadsAd(Context context, String placementId, Map<String, Object> settings) {
        super(context, placementId, settings);
        mContext = context;
    }

    @Override
    public String getTrackKey() {
        return "";
    }

    public boolean isOfflineAd() {
        AdData adData = getAdData();
        //noinspection ConstantConditions
        return adData.isOffline();
    }

    @Override
    public String getNetworkId() {
        return NETWORK_ID;
    }

    /**
     * A bid of -1, or no ad data at all, falls back to the base class bid; otherwise the ad's own
     * bid, e.g. 250, is returned as is.
     */
    @Override
    public long getBid() {
        long bid = getAdData() == null ? -1 : getAdData().getBid();
        return bid == -1 ? super.getBid() : bid;
    }

    /**
     * Joins the ad title, the separator && and at most the first 100 characters of the creative
     * content; without creative data it returns early, before reading the title.
     */
    @Override
    public String getAdDetail() {
        CreativeData rBase = getAdData() == null ? null : getAdData().getCreativeData();
        if (rBase == null) {
            return "";
        }

        String title = getAdData().getTitle();
        String content = rBase.getContent();

        return title + "&&" + getSubString(content, 100);

    }

    public abstract AdData getAdData();

    /**
     * Yields false when no ad data is loaded.
     */
    public boolean isFromDB() {
        AdData adData = this.getAdData();

        try {
            if (adData != null) {
                int i = AdData.branchSeed + 5;
                AdData.branchState = i % 128;
                if ((i % 2 == 0 ? '<' : '#') != '<') {
                    return adData.fromDb;
                }
                throw null;
            }
            return false;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Truncates to limit characters: a 150-character input with limit 100 keeps the first 100, a
     * shorter input is returned whole, and null or empty input comes back unchanged. A negative
     * limit makes substring throw, and the catch then returns the input untouched.
     */
    public String getSubString(String input, int limit) {
        try {
            int min;
            String result = input;
            if (TextUtils.isEmpty(input)) {
                return input;
            }
            min = Math.min(input.length(), limit);
            result = input.substring(0, min);
            return result;
        } catch (Exception e) {
            return input;
        }
    }

    /**
     * Fills commonField only when both it and the ad data exist; adxField is optional and is
     * written only after commonField has been filled.
     */
    public void genStatsInfo(Map<String, String> commonField, Map<String, String> adxField) {
        if (commonField == null) {
            return;
        }

        AdData adData = this.getAdData();
        if (adData == null) {
            return;
        }

        commonField.put("dtp", String.valueOf(adData.getDtp()));

        String ad_id_value = String.valueOf(adData.getDid());

        commonField.put("did", ad_id_value);
        commonField.put("source", adData.getSource());
        // Offline state is written as 1 or 0 rather than true or false.
        commonField.put("offline", adData.isOffline() ? "1" : "0");

        // s_rid is added only when present, so for ads without it the key is absent rather than
        // empty.
        if (!TextUtils.isEmpty(adData.getSRid())) {
            commonField.put("s_rid", adData.getSRid());
        }

        if (adxField != null) {
            int jumpType = adData.getJumpType();
            // open_inner_xz reads config key c_d, defaulting to true unless the app environment is
            // restricted.
            boolean openInnerXz = ConfigStore.getBoolean("c_d", !AppEnvironment.isRestricted());

            adxField.put("amp_app_id", adData.getAmpAppId());
            adxField.put("jump_type", String.valueOf(jumpType));

            adxField.put("open_inner_xz", String.valueOf(openInnerXz));
        }
    }

}
