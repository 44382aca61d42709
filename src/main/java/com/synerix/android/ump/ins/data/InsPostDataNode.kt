/*
 * Describes one media item of a post: its links, item id, owner and whether it is video or audio.
 */
package com.synerix.android.ump.ins.data

import androidx.annotation.Keep

@Keep
class InsPostDataNode {
    var isVideo = false
    var mediaUrl: String? = null
    var displayUrl: String? = null
    var itemId: String? = null
    var owner: InsUserProfile? = null
    var isAudio: Boolean = false

    override fun toString(): String {
        // Prints mediaUrl under the label videoUrl and leaves out isAudio.
        return "InsPostDataNode(isVideo=$isVideo, videoUrl=$mediaUrl, displayUrl=$displayUrl, itemId=$itemId, owner=$owner)"
    }
}
