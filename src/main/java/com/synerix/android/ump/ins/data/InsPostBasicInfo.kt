/*
 * Holds mutable summary fields for one post, and @Keep stops code shrinking from removing or
 * renaming them.
 */
package com.synerix.android.ump.ins.data

import androidx.annotation.Keep

@Keep
class InsPostBasicInfo {
    var id: String? = null
    var displayUrl: String? = null
    /**
     * Seconds, not milliseconds; stays 0 until assigned.
     */
    var takenAtTimestampInSeconds: Long = 0
    /**
     * Both counts start at -1 rather than 0 until assigned.
     */
    var commentCount: Long = -1
    var starCount: Long = -1

    var caption: String? = null

    override fun toString(): String {
        return "InsPostBasicInfo(id=$id, displayUrl=$displayUrl, takenAtTimestampInSeconds=$takenAtTimestampInSeconds, commentCount=$commentCount, starCount=$starCount, caption=$caption)"
    }
}
