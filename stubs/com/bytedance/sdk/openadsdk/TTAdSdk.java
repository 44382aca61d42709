// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, not served): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig config) {
        if (config.gdpr >= 0) MANAGER.setGdpr(config.gdpr);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
