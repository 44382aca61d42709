/*
 * Wraps a Google Mobile Ads rewarded ad and turns its load, show and payout callbacks into
 * analytics events and listener calls. RewardAdLoader hands loadCallback to RewardedAd.load. On
 * success the ad is stored, and the full-screen callback and paid listener are attached to it
 * before the listener hears of the load. The ad field is shared state: it is cleared when a load
 * fails and as soon as the ad appears on screen. Each stage logs through the file-level logEvent,
 * which posts to the global EventAgent callback.
 */
package ads.reward

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import ads.AdType
import ads.BaseRewardAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import analytics.AdLog
import app.ads.events.AdPaidEventListener
import analytics.EventAgent

class RewardAd(
    activity: Activity,
    unitId: String
) : BaseRewardAd<Unit>(activity, unitId) {
    /**
     * Load attempts are timed in three steps: RewardAdLoader calls trackLoadStart, and
     * loadCallback later reports success or failure with the error message.
     */
    val tracker = AdLoadTracker(activity, AdType.REWARD)
    var ad: RewardedAd? = null
    var mediationAdapterName: String? = null
    /**
     * The adapter name is read by the lambda when each paid event arrives, so it reflects the most
     * recent onAdLoaded; it is null before any load succeeds. A new AdPaidEventListener is built
     * for every paid event.
     */
    private val paidEventListener = OnPaidEventListener {
        AdPaidEventListener(activity, unitId) { mediationAdapterName }.onPaidEvent(it)
    }
    private val fullScreenCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            if (AdLog.isLoggable(3)) {
                Log.d("BaseRewardAd", "onRewardedAdClicked $adName ${this@RewardAd.unitId}")
            }
            val bundle = createEventBundle()
            logEvent(this@RewardAd.activity, "ad_click_c", bundle)
            listener?.onAdShow()
        }

        override fun onAdDismissedFullScreenContent() {
            if (AdLog.isLoggable(3)) {
                Log.d("BaseRewardAd", "onRewardedAdClosed $adName ${this@RewardAd.unitId}")
            }
            val bundle = createEventBundle()
            logEvent(this@RewardAd.activity, "ad_close_c", bundle)
            listener?.onAdClick()
            release()
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            val reason = error.code
            if (AdLog.isLoggable(5)) {
                Log.w("BaseRewardAd", "onRewardedAdFailedToShow reason $reason $adName $unitId")
            }
            // This bundle is built by hand with the unit id and error code instead of coming from
            // createEventBundle.
            val bundle = Bundle().apply {
                putString("unit_id", unitId)
                putInt("errorCode", reason)
            }
            logEvent(activity, "ad_failed_to_show", bundle)
        }

        override fun onAdShowedFullScreenContent() {
            if (AdLog.isLoggable(3)) {
                Log.d("BaseRewardAd", "onRewardedAdImpression $adName ${this@RewardAd.unitId}")
            }
            logEvent(this@RewardAd.activity, "ad_impression_c", createEventBundle())
            // The reference is dropped once the ad is on screen, so a new load has to store a
            // fresh RewardedAd before one can be held again.
            ad = null
        }
    }

    val rewardCallback = OnUserEarnedRewardListener {
        if (AdLog.isLoggable(3)) {
            Log.d("BaseRewardAd", "onRewardedAdOpened $adName ${this@RewardAd.unitId}")
        }
        listener?.onAdClose()
    }

    val loadCallback = object : RewardedAdLoadCallback() {
        override fun onAdFailedToLoad(loadError: LoadAdError) {
            ad = null
            val errorCode = loadError.code
            // The tracker gets only the error message, while the log line and the listener get the
            // full toString text of the error.
            tracker.trackLoadFail(loadError.message)
            val errorMsg = loadError.toString()
            if (AdLog.isLoggable(5)) {
                Log.w(
                    "BaseRewardAd",
                    "onRewardedAdFailedToLoad, errorMsg:$errorMsg $adName ${this@RewardAd.unitId}"
                )
            }
            // loadFailed is inherited state, set before the failure event is logged and the
            // listener is told.
            loadFailed = true
            val bundle = Bundle().apply {
                putString("unit_id", this@RewardAd.unitId)
                putInt("errorCode", errorCode)
            }
            logEvent(this@RewardAd.activity, "ad_load_fail_c", bundle)
            listener?.onAdFailed(errorCode, errorMsg)
        }

        override fun onAdLoaded(rewardedAd: RewardedAd) {
            ad = rewardedAd
            // If responseInfo is null, the adapter name becomes null, and paid events then carry
            // no adapter name.
            mediationAdapterName = rewardedAd.responseInfo?.mediationAdapterClassName
            // Both handlers are attached before listener.onAdLoaded runs, so any show started from
            // that call already reports clicks, impressions and payouts.
            ad?.fullScreenContentCallback = fullScreenCallback
            ad?.onPaidEventListener = paidEventListener
            tracker.trackLoadSuccess()
            if (AdLog.isLoggable(3)) {
                Log.d("BaseRewardAd", "onRewardedAdLoaded $adName ${this@RewardAd.unitId}")
            }
            logEvent(this@RewardAd.activity, "ad_load_success_c", createEventBundle())
            listener?.onAdLoaded(this@RewardAd)
        }
    }
}

// Forwards an analytics event to the registered callback when a host context is present.
private fun logEvent(context: Context?, event: String, bundle: Bundle) {
    // With a null context the event is dropped without logging.
    if (context != null) {
        if (AdLog.isLoggable(3)) {
            Log.d("EventAgent", "event=$event, bundle=$bundle")
        }
        // If no EventAgent callback is registered, the event goes nowhere.
        EventAgent.eventCallback?.invoke(event, bundle)
    }
}
