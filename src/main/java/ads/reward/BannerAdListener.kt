/*
 * Turns `AdListener` callbacks for one `AdmobBannerAd` into analytics events sent through
 * `EventAgent.eventCallback`, and updates the banner's state. A successful load marks the banner
 * loaded and sends `ad_load_success_c`. It also completes the banner's tracker and notifies
 * `adType`. A failed load sends `ad_load_fail_c` with the unit id and error code, and passes the
 * error to the tracker and `adType`. Impression, close and click callbacks only send events. Every
 * event here is sent only when `banner.context` is non-null.
 */
package ads.reward

import android.os.Bundle
import android.util.Log
import analytics.AdLog
import analytics.EventAgent
import logging.Logger2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val banner: AdmobBannerAd
) : AdListener() {

    override fun onAdLoaded() {
        Logger2.log {
            "AdAdmobBanner:: onAdLoaded: ${banner.adName} ${banner.unitId}, " +
                    "responseInfo: ${banner.adView.responseInfo}"
        }

        banner.loaded = true
        System.currentTimeMillis()

        val context = banner.context
        val bundle = banner.bundle
        if (context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_load_success_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_load_success_c", bundle)
        }

        // The tracker counts only the first outcome per instance, so later loads of the same
        // banner send no further success event.
        banner.loadTracker.trackLoadSuccess()
        banner.adType?.onAdLoaded(banner)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Logger2.log { "AdAdmobBanner:: onAdOpened: ${banner.adName} ${banner.unitId}" }
        val context = banner.context
        val bundle = banner.bundle
        if (context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_impression_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_impression_c", bundle)
        }
    }

    override fun onAdFailedToLoad(adErrorCode: LoadAdError) {
        Logger2.log {
            "AdAdmobBanner:: onAdFailedToLoad.LoadAdError: $adErrorCode ${banner.adName} ${banner.unitId}, " +
                    "responseInfo: ${banner.adView.responseInfo}"
        }
        val errorCode = adErrorCode.code
        // A new bundle holds only the unit id and error code, unlike the other callbacks, which
        // reuse `banner.bundle`.
        val bundle = Bundle()
        bundle.putString("unit_id", banner.unitId)
        bundle.putInt("errorCode", errorCode)
        if (banner.context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_load_fail_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_load_fail_c", bundle)
        }
        // A null or empty message is reported by the tracker as "non".
        banner.loadTracker.trackLoadFail(adErrorCode.message)
        // `adType` gets both the numeric code and the full error text.
        banner.adType?.onAdFailed(errorCode, adErrorCode.toString())
    }

    override fun onAdClosed() {
        Logger2.log { "AdAdmobBanner:: onAdClosed: ${banner.adName} ${banner.unitId}" }
        val context = banner.context
        val bundle = banner.bundle
        if (context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_close_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_close_c", bundle)
        }
    }

    override fun onAdClicked() {
        Logger2.log { "AdAdmobBanner:: onAdClicked: ${banner.adName} ${banner.unitId}" }
        val context = banner.context
        val bundle = banner.bundle
        if (context != null) {
            if (AdLog.isLoggable(Log.DEBUG)) {
                Log.d("EventAgent", "event=ad_click_c, bundle=$bundle")
            }
            EventAgent.eventCallback?.invoke("ad_click_c", bundle)
        }
    }
}
