package com.synerix.android.ad.mediation.tt.sdk

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/** Starts the Pangle SDK for the app id a mediation request names and hands out its ad loaders. */
object TTAdNativeProvider {
    private var appId: String? = null

    /** Starts the SDK the first time (or when the app id changes), then gives a loader. */
    @JvmStatic
    fun createAdNative(context: Context, appId: String): TTAdNative? {
        if (this.appId != appId) {
            TTAdSdk.init(context.applicationContext, TTAdConfig.Builder().appId(appId).build())
            this.appId = appId
        }
        return TTAdSdk.getAdManager().createAdNative(context)
    }

    @JvmStatic
    fun setGdpr(gdpr: Int) {
        TTAdSdk.getAdManager().setGdpr(gdpr)
    }
}
