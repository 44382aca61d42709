// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, not served): only what the app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Keeps the GDPR state; its loaders have no ad server to reach. */
public final class TTAdManager {
    private volatile int gdpr = -1;

    public int getGdpr() { return gdpr; }

    public TTAdManager setGdpr(int gdpr) {
        this.gdpr = gdpr;
        return this;
    }

    /** The SDK's own privacy screen is not part of this stand-in: nothing is shown. */
    public void showPrivacyProtection() {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
