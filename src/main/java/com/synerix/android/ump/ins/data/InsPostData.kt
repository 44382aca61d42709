/*
 * Groups a post's summary, its author profile and its media nodes into one mutable object, kept
 * intact by @Keep.
 */
package com.synerix.android.ump.ins.data

import androidx.annotation.Keep

@Keep
class InsPostData {
    var basicInfo: InsPostBasicInfo? = null
    var userProfile: InsUserProfile? = null
    /**
     * Stays null until assigned, so callers must handle null as well as an empty list.
     */
    var nodes: ArrayList<InsPostDataNode>? = null
    var parseClient = ""
    var isUseTwoSpace: Boolean = false

    override fun toString(): String {
        return "InsPostData(basicInfo=$basicInfo, userProfile=$userProfile, nodes=$nodes, parseClient='$parseClient, isUseTwoSpace=$isUseTwoSpace')"
    }
}
