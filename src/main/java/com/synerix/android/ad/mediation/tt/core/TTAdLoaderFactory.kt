package com.synerix.android.ad.mediation.tt.core

import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTAdNative
import com.synerix.android.ad.mediation.tt.sdk.TTAdNativeProvider

/** Pangle ad loaders for the custom events, their GDPR value and the express size they ask for. */
class TTAdLoaderFactory private constructor() {

    fun createAdLoader(context: Context, appId: String): TTAdNative? =
        TTAdNativeProvider.createAdNative(context, appId)

    fun setGdpr(gdpr: Int) = TTAdNativeProvider.setGdpr(gdpr)

    /** Width and height (dp) under the two keys of the server parameters; 300 by 450 when absent. */
    fun getExpressSize(parameters: Bundle?, widthKey: String, heightKey: String): Pair<Int, Int> =
        Pair(parameters?.getInt(widthKey, 300) ?: 300, parameters?.getInt(heightKey, 450) ?: 450)

    companion object {
        @JvmStatic
        val instance = TTAdLoaderFactory()
    }
}
