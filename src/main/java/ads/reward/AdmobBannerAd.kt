/*
 * Wraps a Mobile Ads `AdView` banner. The constructor sets the unit id and the ad size, and
 * `setOrientation` starts a load. `showInContainer` moves the loaded view into a caller's
 * container. The size comes from the `ad_size_*` keys of `args` when they give a usable type.
 * Otherwise it is an anchored adaptive banner at full screen width. `loadTracker` and
 * `mediationAdapterClassName` are public so code outside the class can report load results and
 * record the adapter name.
 */
package ads.reward

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import ads.AdType
import ads.Orientation
import ads.ViewAd
import app.ads.events.AdPaidEventListener
import logging.Logger2
import com.synerix.android.admob.consent.ConsentManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

class AdmobBannerAd(
    private val activity: Activity,
    adUnitId: String,
    args: Bundle?
) : ViewAd<AdView>(activity, adUnitId) {

    var mediationAdapterClassName: String? = null

    val loadTracker = AdLoadTracker(context, AdType.BANNER)

    init {
        adView.adUnitId = adUnitId
        Logger2.log { "AdAdmobBanner::init $adName $unitId, bundle: $args" }
        // A size built from the arguments wins; otherwise fall back to an anchored adaptive banner
        val argsAdSize = args?.let {
            val width = it.getInt("ad_size_width", AdSize.FULL_WIDTH)
            val maxHeight = it.getInt("ad_size_max_height", -1)
            val type = it.getInt("ad_size_type", 1)
            computeAdSize(width, maxHeight, type)
        }
        // `argsAdSize` is null both when `args` is null and when `ad_size_type` is neither 1 nor
        // 2; either way the default anchored size is computed instead.
        if (argsAdSize != null) {
            adView.setAdSize(argsAdSize)
        } else {
            computeAdSize(AdSize.FULL_WIDTH, -1, 1)?.let { adSize ->
                adView.setAdSize(adSize)
            }
        }
    }

    /**
     * The lambda reads `mediationAdapterClassName` each time it is called, so a value assigned
     * after construction is still seen.
     */
    val paidEventListener: OnPaidEventListener = AdPaidEventListener(context, adUnitId) { mediationAdapterClassName }

    override fun showInContainer(container: ViewGroup): Boolean {
        // Nothing is shown while `ConsentManager.getInstance(activity).isRequestAd` is false, or while a load is
        // still in flight; both cases return false.
        if (!ConsentManager.getInstance(activity).isRequestAd) return false
        if (adView.isLoading) {
            Logger2.log { "AdAdmobBanner:: show: isLoading $adName $unitId" }
            return false
        }
        container.removeAllViews()
        // A view can have only one parent, and `addView` throws if the banner is still attached
        // elsewhere, so it is detached first.
        if (adView.parent != null && adView.parent is ViewGroup) {
            (adView.parent as ViewGroup).removeView(adView)
        }
        container.addView(adView)
        container.visibility = View.VISIBLE
        return true
    }

    /**
     * Starts a banner load, and does nothing while one is in flight. `loaded` is cleared first so
     * the banner counts as not ready until a load succeeds. The tracker only reports the first
     * start per instance.
     */
    override fun setOrientation(orientation: Orientation) {
        Logger2.log { "AdAdmobBanner:: prepare: adView.isLoading: ${adView.isLoading}" }
        if (!adView.isLoading) {
            loaded = false
            try {
                loadTracker.trackLoadStart()
                eventSource.reset()
                adView.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) {
                // Any exception from starting the load is printed and swallowed, leaving `loaded`
                // false.
                e.printStackTrace()
            }
        }
    }

    // type 1: anchored adaptive, type 2: inline adaptive; -1 means full screen width / no height limit
    fun computeAdSize(width: Int, maxHeight: Int, type: Int): AdSize? {
        val adWidth = if (width == AdSize.FULL_WIDTH) {
            val windowManager = activity.windowManager
            val display = windowManager?.defaultDisplay
            val outMetrics = DisplayMetrics().also {
                display?.getMetrics(it)
            }
            (outMetrics.widthPixels / outMetrics.density).toInt()
        } else {
            width
        }
        return when (type) {
            1 -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, adWidth
            )
            2 -> {
                // With no height limit the inline size follows the current orientation; otherwise
                // the height is capped at `maxHeight`.
                if (maxHeight == -1) {
                    AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                        activity,
                        adWidth
                    )
                } else {
                    AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeight)
                }
            }
            else -> {
                null
            }
        }
    }
}
