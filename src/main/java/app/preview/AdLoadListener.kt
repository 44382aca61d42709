package app.preview

import ads.BaseAd
import app.ads.AdListener2
import app.ads.events.AdErrorFormatter

class AdLoadListener(private val adController: AdLoadController) : AdListener2() {
    override fun onAdLoaded(ad: BaseAd) {
        // The first argument is true only when isShowing() returns false, not when it returns
        // null.
        if (!AdErrorFormatter.shouldSkip(adController.activity)) {
            adController.updateState(adController.fragment.isShowing() == false, true)
        }
    }
}
