/*
 * Returns the current VIP status when invoked, boxed as Any.
 */
package ads.interstitial

import app.download.list.InterstitialAds

object UnitAction : Function0<Any> {
    override fun invoke(): Any {
        return InterstitialAds.isVip()
    }
}
