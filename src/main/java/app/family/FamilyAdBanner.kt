/*
 * Binds a placement's cached ads to a Banner and hides the banner for entitled users. On
 * construction it installs an adapter that logs clicks, loads data from FamilyAdManager's cache or
 * waits on the manager's refresh signal, and observes the entitlement LiveData. The banner is
 * visible only while shown is true and the entitlement value is false.
 */
package app.family

import adapters.BannerAdapter
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.EventLogger
import selnevia.instagram.video.downloader.photo.view.banner.Banner
import logging.Logger2
import app.purchase.PurchaseServiceLocator
import app.coroutines.toVisibility

class FamilyAdBanner(
    val context: Context,
    val adPlacement: String, banner: Banner
) {
    private val banner: Banner
    /**
     * Holds the last show flag so entitlement updates can reuse it when recomputing visibility.
     */
    private var shown = true

    private var liveData = PurchaseServiceLocator.issueStore.entitlementLive

    /**
     * Fired by the manager's refresh signal; it reloads this placement from the cache.
     */
    private val vipObserver = Observer<Boolean> {
        Logger2.log { "dataGetObserver: " }
        refreshData()
    }

    private val visibilityObserver = Observer<Boolean> {
        Logger2.log { "vipObserver: it: $it" }
        setAdVisibility(shown, it)
    }

    init {
        this.banner = banner

        val adapter = BannerAdapter()
        // Logs each click to both analytics sinks, with the placement as type and the ad id as
        // from.
        adapter.onItemClick = { familyAdInfo ->
            context?.run {
                val bundle = Bundle()
                bundle.putString("type", adPlacement)
                bundle.putString("from", familyAdInfo.adId)
                FirebaseAnalytics.getInstance(this).logEvent(EVENT_FAMILY_AD_CLICK, bundle)
                EventLogger.logEvent(EVENT_FAMILY_AD_CLICK, bundle, Logger2)
            }
        }
        banner.setAdapter(adapter)

        refreshData()
        // With a lifecycle owner the observer is tied to its lifecycle; otherwise observeForever
        // keeps it until it is removed.
        val owner = context as? LifecycleOwner
        if (owner != null) {
            liveData.observe(owner, visibilityObserver)
        } else {
            liveData.observeForever(visibilityObserver)
        }
    }

    fun refreshData() {
        var familyAd = FamilyAdManager.adCache[adPlacement]
        Logger2.log { "refreshData: familyAd: $familyAd" }
        // Until the placement is cached, subscribe to the refresh signal so this runs again after
        // loading; once the placement is found, unsubscribe.
        if (familyAd == null) {
            FamilyAdManager.refreshSignal.addObserver(vipObserver)
        }
        if (familyAd != null) {
            FamilyAdManager.refreshSignal.removeObserver(vipObserver)
            // The interval is in seconds, so 5 becomes a 5000 ms loop.
            banner.setLoopTime(familyAd.interval * 1000L)
            banner.setData(familyAd.adInfoList)
        }
    }

    private fun setAdVisibility(isShow: Boolean, isVip: Boolean) {
        Logger2.log { "setAdVisibility: isShow: $isShow, isVip: $isVip" }
        shown = isShow
        banner.visibility = (isShow && !isVip).toVisibility()
    }

    companion object {
        private const val EVENT_FAMILY_AD_CLICK = "family_ad_click"
    }
}
