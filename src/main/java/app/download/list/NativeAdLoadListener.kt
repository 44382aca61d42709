/*
 * Load listener that, unless the controller's activity counts as inactive, marks the ad as showing
 * exactly when visibilityLiveData holds false, and notifies the owner.
 */
package app.download.list

import ads.BaseAd
import app.ads.AdListener2
import app.ads.events.AdErrorFormatter

class NativeAdLoadListener(private val controller: NativeAdController) : AdListener2() {
    override fun onAdLoaded(ad: BaseAd) {
        if (!AdErrorFormatter.isInactive(controller.activity)) {
            val hasSubscription = controller.visibilityLiveData.value
            controller.updateShowState(hasSubscription == false, true)
        }
    }
}
