package app.preview

import ads.BaseAd
import app.ads.AdListener2
import app.ads.events.AdErrorFormatter
import app.download.list.NativeAdController

class AdLoadListener(private val adController: NativeAdController) : AdListener2() {
    override fun onAdLoaded(ad: BaseAd) {
        // The first argument is true only when the value is false, not when it is
        // null.
        if (!AdErrorFormatter.shouldSkip(adController.activity)) {
            adController.updateShowState(adController.visibilityLiveData.value == false, true)
        }
    }
}
