/*
 * Supplies the fixed log prefix written when a banner ad load starts.
 */
package com.google.ads.mediation.san.adapter

object BannerLoadLogger : () -> String {
    override fun invoke(): String {
        return "${SanAdapter.PARENT_TAG}:: loadBannerAd: "
    }
}
