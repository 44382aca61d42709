/*
 * Adapts a Google Mobile Ads custom-event banner request to a TTBannerAdView. requestBannerAd
 * checks the context and code id, initializes the shared TTAdConfig, and builds a view sized from
 * the requested AdSize. It gives that view the AdMob listener and starts the load with an AdSlot.
 * The view is kept in ttBannerAdView so that onDestroy can release it; pause and resume do
 * nothing.
 */
package com.synerix.android.ad.mediation.tt

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import com.synerix.android.ad.mediation.tt.banner.TTBannerAdView
import com.synerix.android.ad.mediation.tt.core.TTAdConfig
import com.synerix.android.ad.mediation.tt.model.BannerAdSize
import com.bytedance.sdk.openadsdk.AdSlot
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener

// Banner Ad
@Keep
class TTBannerEvent : CustomEventBanner {

    private var ttBannerAdView: TTBannerAdView? = null

    override fun onDestroy() {
        ttBannerAdView?.release()
    }

    override fun requestBannerAd(
        context: Context?,
        listener: CustomEventBannerListener?,
        serverParameter: String?,
        adSize: AdSize?,
        mediationExtras: MediationAdRequest?,
        serverParameters: Bundle?
    ) {
        val adManager = TTAdConfig.instance
        if (adManager.isDebug()) {
            Log.d("Ad-Mediation-TT", "TTBannerEvent.requestBannerAd: $serverParameter")
        }
        val codeId = serverParameter
        // Here the whole serverParameter is the code id, with no splitting. A null context or a
        // null or empty id fails at once with 1000, and no view is created.
        if (context == null || codeId.isNullOrEmpty()) {
            listener?.onAdFailedToLoad(1000)
            return
        }
        adManager.init(context, "")
        ttBannerAdView = TTBannerAdView(context)
        // Without an AdSize the size falls back to 300 by 50 pixels. The same two numbers also
        // become the slot's accepted image size.
        val width = adSize?.getWidthInPixels(context) ?: 300
        val height = adSize?.getHeightInPixels(context) ?: 50
        if (adManager.isDebug()) {
            Log.d("Ad-Mediation-TT", "TTBannerEvent.requestBannerAd: w:$width, h:$height")
        }
        // The size and listener are assigned before loadBanner is called, so they are already on
        // the view when the load starts.
        ttBannerAdView?.run {
            bannerAdSize = BannerAdSize(width, height)
            admobBannerListener = listener
        }
        ttBannerAdView?.loadBanner(
            AdSlot.Builder().apply {
                setCodeId(codeId)
                setSupportDeepLink(true)
                setImageAcceptedSize(width, height)
            }.build()
        )
    }

    override fun onPause() {}

    override fun onResume() {}
}
