/*
 * Supplies the fixed log prefix written when a rewarded ad load starts.
 */
package com.google.ads.mediation.san.adapter

object RewardedLoadLogger : () -> String {
    override fun invoke(): String {
        return "${SanAdapter.PARENT_TAG}:: loadRewardedAd: "
    }
}
