package com.synerix.android.ad.mediation.tt

import f.j.b.c.a.g0.a

internal class RewardItem(private val rewardType: String?, private val rewardAmount: Int) :
    a {
    override fun getType(): String {
        // A null reward name is reported as an empty string, so getType never returns null.
        return rewardType.orEmpty()
    }

    override fun getAmount(): Int {
        return  rewardAmount
    }
}
