/*
 * Decides whether the "exit_native_ad" native ad is showing, and tells the owner through
 * onAdReady. On construction it either marks an already-ready ad as showing, or attaches a
 * NativeAdLoadListener to a pending ad and calls setOrientation on it. That listener later calls
 * updateShowState with callback=true. The controller also observes visibilityLiveData under the
 * activity's lifecycle and calls onAdReady for every emitted value.
 */
package app.download.list

import ads.NativeAdBase
import ads.interstitial.AdManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.purchase.PurchaseServiceLocator
import logging.Logger2

class NativeAdController(val activity: FragmentActivity, val onAdReady: () -> Unit) {

    var visibilityLiveData: LiveData<Boolean> = PurchaseServiceLocator.issueStore.entitlementLive
    var isShowing = false
        private set

    init {
        // Ad work runs only when the value is exactly false; null or true skips it.
        if (visibilityLiveData.value == false) {
            val nativeAd = AdManager.getAd("exit_native_ad")
            if (nativeAd != null && nativeAd.isReady()) {
                updateShowState(true, false)
            } else if (nativeAd != null) {
                if (nativeAd is NativeAdBase<*>) {
                    nativeAd.setInterceptor(NoOpViewHandler)
                }
                nativeAd.adType = NativeAdLoadListener(this)
                Logger2.instance.log(LoadPrepareMessage)
                nativeAd.setOrientation()
            }
        }
        visibilityLiveData.observe(activity) {
            onAdReady()
        }
    }

    fun updateShowState(show: Boolean, callback: Boolean) {
        Logger2.instance.log(ShowStateLogMessage(show, callback))
        // A repeated state is ignored, so onAdReady fires only when isShowing actually flips.
        if (isShowing != show) {
            isShowing = show
            if (callback) {
                onAdReady()
            }
        }
    }

    private class ShowStateLogMessage(
        private val showing: Boolean,
        private val callback: Boolean
    ) : () -> String {
        override fun invoke(): String {
            return "loadComplete: AdNative AdAdmobBanner isShow: $showing, isCallback: $callback"
        }
    }
}
