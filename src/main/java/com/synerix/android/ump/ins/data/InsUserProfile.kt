/*
 * Holds a user's picture link, names, ids and flags as mutable fields, kept intact by @Keep.
 */
package com.synerix.android.ump.ins.data

import androidx.annotation.Keep

@Keep
class InsUserProfile {
    var profilePicUrl: String? = null
    var userName: String? = null
    var isTag = false
    var ownerId: String? = null
    var fullName: String? = null
    /**
     * Nullable though it defaults to false, so it can be true, false or null.
     */
    var isPrivate: Boolean? = false

    override fun toString(): String {
        return "InsUserProfile(profilePicUrl=$profilePicUrl, userName=$userName, isTag=$isTag, ownerId=$ownerId, fullName=$fullName, isPrivate=$isPrivate)"
    }
}
