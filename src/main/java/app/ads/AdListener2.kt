/*
 * Ad event callbacks with empty default bodies, so subclasses override only the events they need.
 */
package app.ads

import ads.BaseAd

open class AdListener2 {
    open fun onAdShow() {
    }

    open fun onAdClick() {
    }

    open fun onAdFailed(code: Int, message: String?) {
    }

    open fun onAdLoaded(ad: BaseAd) {
    }

    open fun onAdClose() {
    }
}
