/*
 * Supplies the fixed log prefix written when an interstitial ad load starts.
 */
package com.google.ads.mediation.san.adapter

object InterstitialLoadLogger : () -> String {
    override fun invoke(): String {
        return "${SanAdapter.PARENT_TAG}:: loadInterstitialAd: "
    }
}
