package com.synerix.android.ad.mediation.tt.sdk

import analytics.AdLog
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk

/** Log switch of the Pangle mediation adapters (the ad plumbing's one switch) and their Pangle ad manager. */
object TTMediationSetting {
    @JvmStatic
    fun isDebugLogEnabled(): Boolean = AdLog.isDebug()

    @JvmStatic
    fun getAdManager(): TTAdManager = TTAdSdk.getAdManager()
}
