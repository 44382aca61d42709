/*
 * Wraps a reward type and amount as a Google Mobile Ads reward item, and turns a null type into an
 * empty string.
 */
package com.synerix.android.ad.mediation.tt

import com.google.android.gms.ads.rewarded.RewardItem as GmaRewardItem

internal class RewardItem(private val rewardType: String?, private val rewardAmount: Int) :
    GmaRewardItem {
    override fun getType(): String {
        return rewardType.orEmpty()
    }

    override fun getAmount(): Int {
        return  rewardAmount
    }
}
