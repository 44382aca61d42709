/*
 * Serves a Google Mobile Ads custom-event interstitial with a TT native express ad, which must
 * render before it counts as loaded. requestInterstitialAd checks for an Activity context and an
 * "appId,codeId" parameter, gets a loader from TTAdLoaderFactory, and applies an optional gdpr
 * value. It then takes the express view size from serverParameters and asks for one ad.
 * mInterstitialAdExpressAdListener keeps the first returned ad, attaches
 * mInterstitialExpressAdInteractionListener and calls render; only onRenderSuccess sets
 * isRenderLoaded and reports onAdLoaded. showInterstitial shows the stored ad in the stored
 * Activity, and onDestroy destroys the ad.
 */
package com.synerix.android.ad.mediation.tt

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.Keep
import com.synerix.android.ad.mediation.tt.core.TTAdConfig
import com.synerix.android.ad.mediation.tt.core.TTAdLoaderFactory
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import java.util.concurrent.atomic.AtomicBoolean

// Interstitial
@Keep
class TTInterstitialEvent : CustomEventInterstitial {

    /**
     * Holds the first ad of the latest load. onDestroy calls destroy on it, and showInterstitial
     * shows it.
     */
    private var mTTInterstitialExpressAd: TTNativeExpressAd? = null
    private var mCustomEventInterstitialListener: CustomEventInterstitialListener? = null
    /**
     * Gates showInterstitial. Only onRenderSuccess sets it, so an ad that loaded but never
     * rendered is not shown.
     */
    private val isRenderLoaded = AtomicBoolean(false)
    /**
     * Stored from the request because showing needs an Activity, and showInterstitial receives
     * none.
     */
    private var mActivity: Activity? = null

    override fun onDestroy() {
        mTTInterstitialExpressAd?.destroy()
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
            Log.d(
                "Ad-Mediation-TT",
                "TTInterstitialEvent.requestInterstitialAd: $serverParameter"
            )
        }
        // A null context also fails this check. The request then fails with 1 before the Activity
        // or the listener is stored.
        if (context !is Activity) {
            if (adManager.isDebug()) {
                Log.d(
                    "Ad-Mediation-TT",
                    "TTInterstitialEvent.requestInterstitialAd: context must be  Activity, return"
                )
            }
            listener?.onAdFailedToLoad(1)
            return
        }
        mActivity = context
        mCustomEventInterstitialListener = listener
        // Same format as the full-screen event. "111,222" gives appId "111" and codeId "222". A
        // missing or empty part fails the request with 1.
        val ps = serverParameter?.split(",")
        val appId = ps?.getOrNull(0)
        val codeId = ps?.getOrNull(1)
        if (adManager.isDebug()) {
            Log.d(
                "Ad-Mediation-TT",
                "TTInterstitialEvent.requestInterstitialAd: codeId=$codeId, appId=$appId"
            )
        }
        if (codeId.isNullOrEmpty() || appId.isNullOrEmpty()) {
            listener?.onAdFailedToLoad(1)
            if (adManager.isDebug()) {
                Log.e(
                    "Ad-Mediation-TT",
                    "TTInterstitialEvent.requestInterstitialAd: codeId=$codeId, appId=$appId, invalid, return"
                )
            }
            return
        }

        val adLoaderFactory = TTAdLoaderFactory.instance
        // A null loader from the factory fails the request with 1, and no load is started.
        val ttAdLoader = adLoaderFactory.createAdLoader(context, appId)
        if (ttAdLoader == null) {
            if (adManager.isDebug()) {
                Log.d(
                    "Ad-Mediation-TT",
                    "TTInterstitialEvent.requestInterstitialAd: ttAdLoader=null, return"
                )
            }
            listener?.onAdFailedToLoad(1)
            return
        }
        // gdpr is forwarded only when the key is present. The default 1 applies only if the stored
        // value is not an Int.
        serverParameters?.let {
            if (it.containsKey("gdpr")) {
                val gdpr = it.getInt("gdpr", 1)
                adLoaderFactory.setGdpr(gdpr)
                if (adManager.isDebug()) {
                    Log.d(
                        "Ad-Mediation-TT",
                        "TTInterstitialEvent.requestInterstitialAd: gdpr=$gdpr"
                    )
                }
            }
        }
        // getExpressSize is given the request bundle and the keys ad_width and ad_height. Its
        // result is destructured into a width and a height, which are converted to Float for the
        // slot below.
        val (expressViewWidth, expressViewHeight) = adLoaderFactory.getExpressSize(
            serverParameters,
            "ad_width",
            "ad_height"
        )

        if (adManager.isDebug()) {
            Log.d(
                "Ad-Mediation-TT",
                "TTInterstitialEvent.requestInterstitialAd: expressViewWidth=$expressViewWidth," +
                        "expressViewHeight=$expressViewHeight"
            )
        }
        // Exactly one ad is requested. Both listener properties are initialized at construction,
        // before this call can run. The interaction listener is referenced only inside a callback,
        // so it does not matter that it is declared later.
        ttAdLoader.loadInteractionExpressAd(
            AdSlot.Builder().run {
                setCodeId(codeId)
                setSupportDeepLink(true)
                setAdCount(1)
                setExpressViewAcceptedSize(expressViewWidth.toFloat(), expressViewHeight.toFloat())
                build()
            },
            mInterstitialAdExpressAdListener
        )
    }

    private val mInterstitialAdExpressAdListener =
        object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                mCustomEventInterstitialListener?.onAdFailedToLoad(code)
                if (TTAdConfig.instance.isDebug()) {
                    Log.d(
                        "Ad-Mediation-TT",
                        "TTInterstitialEvent.onError: code=$code, message=$message"
                    )
                }
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                if (TTAdConfig.instance.isDebug()) {
                    Log.d(
                        "Ad-Mediation-TT",
                        "TTInterstitialEvent.onNativeExpressAdLoad: "
                    )
                }
                // A null or empty list leaves the field null and fails the load with code 3 (no fill).
                mTTInterstitialExpressAd = ads?.getOrNull(0)
                if (mTTInterstitialExpressAd == null) {
                    mCustomEventInterstitialListener?.onAdFailedToLoad(3)
                    return
                }
                mTTInterstitialExpressAd?.run {
                    // 30 * 1000 gives a slide interval of 30000. The interaction listener is
                    // attached before render, so both render success and render failure are
                    // delivered to it.
                    setSlideIntervalTime(30 * 1000)
                    setExpressInteractionListener(mInterstitialExpressAdInteractionListener)
                    render()
                }
            }
        }

    /**
     * Translates the express ad's events into AdMob calls: dismiss becomes closed, click becomes
     * clicked and show becomes opened. A render failure is reported as a load failure carrying the
     * SDK code, and a render success completes the load.
     */
    private val mInterstitialExpressAdInteractionListener =
        object : TTNativeExpressAd.AdInteractionListener {
            override fun onAdDismiss() {
                mCustomEventInterstitialListener?.onAdClosed()
            }

            override fun onAdClicked(view: View, type: Int) {
                mCustomEventInterstitialListener?.onAdClicked()
            }

            override fun onAdShow(view: View, type: Int) {
                mCustomEventInterstitialListener?.onAdOpened()
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                mCustomEventInterstitialListener?.onAdFailedToLoad(code)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // The gate is set before onAdLoaded, so a showInterstitial made from inside
                // AdMob's loaded callback already finds it true.
                isRenderLoaded.set(true)
                mCustomEventInterstitialListener?.onAdLoaded()
            }
        }

    override fun showInterstitial() {
        // Does nothing until render has succeeded. It also does nothing while the Activity or the
        // ad is null.
        if (isRenderLoaded.get()) {
            mActivity?.run {
                mTTInterstitialExpressAd?.showInteractionExpressAd(this)
            }
        }
    }

    override fun onPause() {}

    override fun onResume() {}
}
