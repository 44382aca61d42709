/*
 * Serves a Google Mobile Ads custom-event interstitial with a TT full-screen video ad.
 * requestInterstitialAd requires an Activity context and splits serverParameter into an app id and
 * a code id. It gets a loader from TTAdLoaderFactory, optionally passes on a gdpr value, and
 * starts a load whose result arrives in mTTFullScreenAdListener. That listener records success in
 * isLoadSuccess, stores the ad and forwards its show, click and close events to the AdMob
 * listener. showInterstitial later uses the stored Activity and ad, and acts only after a
 * successful load.
 */
package com.synerix.android.ad.mediation.tt

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import com.synerix.android.ad.mediation.tt.core.TTAdConfig
import com.synerix.android.ad.mediation.tt.core.TTAdLoaderFactory
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import java.util.concurrent.atomic.AtomicBoolean

// Full Video Interstitial
@Keep
class TTFullVideoEvent : CustomEventInterstitial {
    /**
     * Assigned only by a successful load and set to null by onDestroy. showInterstitial reads it.
     */
    private var mttFullVideoAd: TTFullScreenVideoAd? = null
    private var admobAdListener: CustomEventInterstitialListener? = null
    /**
     * Gates showInterstitial. It becomes true in onFullScreenVideoAdLoad and false in onError.
     */
    private val isLoadSuccess = AtomicBoolean(false)
    /**
     * Kept from the request because showing the ad needs an Activity, and showInterstitial
     * receives none.
     */
    private var activity: Activity? = null

    override fun onDestroy() {
        mttFullVideoAd = null
    }

    override fun requestInterstitialAd(
        context: Context?,
        listener: CustomEventInterstitialListener?,
        serverParameter: String?,
        mediationExtras: MediationAdRequest?,
        serverParameters: Bundle?
    ) {
        val adManager = TTAdConfig.instance
        if (adManager.isDebug()) {
            Log.d("Ad-Mediation-TT", "TTFullVideoEvent.requestInterstitialAd: $serverParameter")
        }
        // A null context also fails this check. The request then fails with 1 before any field is
        // stored.
        if (context !is Activity) {
            if (adManager.isDebug()) {
                Log.e(
                    "Ad-Mediation-TT",
                    "TTFullVideoEvent.requestInterstitialAd: context must be an Activity but is $context, return"
                )
            }
            listener?.onAdFailedToLoad(1)
            return
        }
        activity = context
        admobAdListener = listener
        // serverParameter is read as "appId,codeId". For example, "111,222" gives appId "111" and
        // codeId "222". "111" alone leaves codeId null, so the request fails below. Fields after
        // the second are ignored.
        val ps = serverParameter?.split(",")
        val appId = ps?.getOrNull(0)
        val codeId = ps?.getOrNull(1)
        if (adManager.isDebug()) {
            Log.d(
                "Ad-Mediation-TT",
                "TTFullVideoEvent.requestInterstitialAd: codeId=$codeId, appId=$appId"
            )
        }
        if (codeId.isNullOrEmpty() || appId.isNullOrEmpty()) {
            listener?.onAdFailedToLoad(1)
            if (adManager.isDebug()) {
                Log.e(
                    "Ad-Mediation-TT",
                    "TTFullVideoEvent.requestInterstitialAd: codeId=$codeId, appId=$appId, invalid, return"
                )
            }
            return
        }
        val adLoaderFactory = TTAdLoaderFactory.instance
        // The loader is created for this app id. A null loader fails the request with 1, and no
        // load is started.
        val ttAdLoader = adLoaderFactory.createAdLoader(context, appId)
        if (ttAdLoader == null) {
            if (adManager.isDebug()) {
                Log.d(
                    "Ad-Mediation-TT",
                    "TTFullVideoEvent.requestInterstitialAd: ttAdLoader=null, return"
                )
            }
            listener?.onAdFailedToLoad(1)
            return
        }
        // gdpr is forwarded only when the key is present. Bundle.getInt falls back to 1 only if
        // the stored value is not an Int.
        serverParameters?.let {
            if (it.containsKey("gdpr")) {
                val gdpr = it.getInt("gdpr", 1)
                adLoaderFactory.setGdpr(gdpr)
                if (adManager.isDebug()) {
                    Log.d(
                        "Ad-Mediation-TT",
                        "TTFullVideoEvent.requestInterstitialAd: gdpr=$gdpr"
                    )
                }
            }
        }
        // The slot asks for a 1080 by 1920 image with orientation 1. mTTFullScreenAdListener is a
        // property initialized at construction, so it already exists when this call runs, even
        // though it is declared further down.
        ttAdLoader.loadFullScreenVideoAd(AdSlot.Builder().run {
            setCodeId(codeId)
            setSupportDeepLink(true)
            setImageAcceptedSize(1080, 1920)
            setOrientation(1)
            build()
        }, mTTFullScreenAdListener)
    }

    private val mTTFullScreenAdListener = object : TTAdNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String) {
            // Clears the gate so that a later showInterstitial does nothing. The SDK's code is
            // then passed to AdMob unchanged.
            isLoadSuccess.set(false)
            admobAdListener?.onAdFailedToLoad(code)
            if (TTAdConfig.instance.isDebug()) {
                Log.d(
                    "Ad-Mediation-TT",
                    "TTFullVideoEvent.onError: code=$code, message=$message"
                )
            }
        }

        override fun onFullScreenVideoCached() {
        }

        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
            if (TTAdConfig.instance.isDebug()) {
                Log.d(
                    "Ad-Mediation-TT",
                    "TTFullVideoEvent.onFullScreenVideoAdLoad: "
                )
            }
            // The order here is: set the gate, tell AdMob the ad is loaded, and only then store
            // the ad and attach its interaction listener.
            isLoadSuccess.set(true)
            admobAdListener?.onAdLoaded()
            mttFullVideoAd = ad
            // Only show, download-bar click and close are forwarded to AdMob, as opened, clicked
            // and closed. Video completion and skip are received and dropped.
            mttFullVideoAd?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    //广告展示
                    admobAdListener?.onAdOpened()
                }

                override fun onAdVideoBarClick() {
                    //广告的下载bar点击回调
                    admobAdListener?.onAdClicked()
                }

                override fun onAdClose() {
                    //广告关闭
                    admobAdListener?.onAdClosed()
                }

                override fun onVideoComplete() {
                    //视频播放完成回调
                }

                override fun onSkippedVideo() {
                    //视频跳过回调
                }
            })
        }
    }

    override fun showInterstitial() {
        // Does nothing unless a load has succeeded and both the Activity and the ad are still set.
        // For example, after onDestroy has cleared the ad, nothing is shown.
        if (isLoadSuccess.get()) {
            activity?.run {
                mttFullVideoAd?.showFullScreenVideoAd(this)
            }
        }
    }

    override fun onPause() {}

    override fun onResume() {}
}
