package com.synerix.android.ad.mediation.tt.core

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.synerix.android.ad.mediation.tt.sdk.TTMediationSetting

/** The Pangle custom events' setup: their log switch and the SDK start for an app id. */
class TTAdConfig private constructor() {

    fun isDebug(): Boolean = TTMediationSetting.isDebugLogEnabled()

    fun init(context: Context, appId: String) {
        TTAdSdk.init(
            context.applicationContext,
            com.bytedance.sdk.openadsdk.TTAdConfig.Builder().appId(appId).build()
        )
    }

    companion object {
        @JvmStatic
        val instance = TTAdConfig()
    }
}
