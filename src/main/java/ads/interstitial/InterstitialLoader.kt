/*
 * Tries to show an interstitial as soon as it is constructed. The init block casts the registry to
 * an Activity and calls showAd, which looks the ad up by id, attaches an AdClickCounter, requests
 * loading when the ad isn't available, and, if the ad can be shown within the timeout, opens a
 * "please wait" dialog. A runnable posted on the app's main handler dismisses that dialog after
 * 500 ms, and a destroy listener dismisses it and removes the pending runnable if the screen goes
 * first. When nothing is shown, both callbacks receive false.
 */
package ads.interstitial

import android.app.Activity
import util2.RemoteConfigManager2
import app.dialog2.AdProgressDialog
import logging.Logger2
import app.screens.DestroyListener
import app.screens.DestroyListenerRegistry
import instagram.video.downloader.story.saver.R
import selnevia.instagram.video.downloader.photo.App
import java.text.SimpleDateFormat
import java.util.Locale

class InterstitialLoader(
    val adId: String,
    val adTag: String,
    val timeoutInMillis: Long,
    val context: DestroyListenerRegistry?,
    val onSuccess: ((Boolean) -> Unit)?,
    val onFailure: ((Boolean) -> Unit)?
) {

    var progressDialog: AdProgressDialog? = null
    val dismissRunnable = Runnable {
        Logger2.log { "InterstitialLoadingTT:: DismissRunnable run: " }
        progressDialog?.dismissSafely()
    }

    val lifecycleObserver = object : DestroyListener {
        override fun onDestroy() {
            Logger2.log { "InterstitialLoadingTT:: showProgressDialog onDestroy: " }
            progressDialog?.dismissSafely()
            // Removing the callback keeps the delayed dismiss from running after the screen is
            // destroyed.
            App.instance?.mainHandler?.removeCallbacks(dismissRunnable)
        }
    }

    init {
        val activity = context as? Activity
        Logger2.log { "InterstitialLoadingTT:: subscribeIntAd: activity: $activity, adId: $adId" }
        // A null or non-Activity registry also lands here, because showAd returns false for a null
        // activity.
        if (showAd(activity).not()) {
            Logger2.log { "InterstitialLoadingTT:: subscribeIntAd: no ad" }
            onSuccess?.invoke(false)
            onFailure?.invoke(false)
        }
    }

    private fun showAd(activity: Activity?): Boolean {
        if (activity == null) return false
        AdManager.getAd(adId)?.also { ad ->
            ad.adType = AdClickCounter(this, activity, ad)
            if (ad.isAvailable().not()) {
                AdManager.prepareAd(ad.unitId)
            }
            if (ad.canShowAd(activity, timeoutInMillis, false)) {
                progressDialog = AdProgressDialog(activity, activity.getString(R.string.please_wait), false)
                Logger2.log { "InterstitialLoadingTT:: showProgressDialog: showDialog" }
                progressDialog?.let { dialog ->
                    try {
                        if (!dialog.isShowing) {
                            com.android.billingclient.api.v_2.m(dialog)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Only the loading dialog is timed here; the ad display itself is driven by
                // canShowAd.
                App.instance?.mainHandler?.postDelayed(dismissRunnable, 500L)
                // Registered only after the dialog is created, so onDestroy always has the current
                // dialog to dismiss.
                context?.registerDestroyListener(lifecycleObserver)
                return true
            }
        }
        return false
    }

    /** The dismiss runnable's log line. */
    object DismissRunnableLog : () -> Any {
        override fun invoke() = "InterstitialLoadingTT:: DismissRunnable run: "
    }

    companion object {
        /**
         * Shared by AdClickCounter to build per-day keys; the fixed locale keeps the date digits
         * the same on every device.
         */
        val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        /**
         * Read once from remote config and cached for the process; a zero or negative value falls
         * back to 5.
         */
        val CLICK_LIMIT_CONFIG by lazy {
            val count = RemoteConfigManager2.getLong("init_ad_click_cooled_count").toInt()
            if (count <= 0) 5 else count
        }
    }
}
