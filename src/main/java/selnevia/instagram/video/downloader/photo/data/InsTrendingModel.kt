/*
 * Holds one trending post with its author details and media entries, and expands those entries
 * into LinkInfo objects that all use the post's raw link as their source. cloneData copies every
 * field but resets the completion flag to false unless a value is passed in.
 */
package selnevia.instagram.video.downloader.photo.data

import android.net.Uri
import androidx.annotation.Keep
import app.data2.LinkInfo

@Keep
data class InsTrendingModel(
    var rawLink: String,
    val profileUrl: String?,
    val userName: String?,
    val caption: String?,
    val starCount: Int?,
    val mediaList: List<InsTrendingMediaItem>?,
    var isAllComplete: Boolean = false,
) {
    /**
     * Returns null when the parsed link has no path.
     */
    fun getSourceUrlPath(): String? = Uri.parse(rawLink).path

    fun cloneData(allComplete: Boolean = false) =
        InsTrendingModel(rawLink, profileUrl, userName, caption, starCount, mediaList,allComplete)

    fun createLinkInfoList(): List<LinkInfo>? {
        val oriUrl = rawLink
        val list = mediaList
        // A null or empty media list gives null, not an empty list, so callers must handle null.
        if (list.isNullOrEmpty()) {
            return null
        }
        val showList = ArrayList<LinkInfo>(list.size)
        list.forEach {
            val mediaInfo = it.createLinkInfo(oriUrl)
            showList.add(mediaInfo)
        }
        return showList
    }

    override fun toString(): String {
        return "InsTrendingModel(rawLink='$rawLink', profileUrl=$profileUrl, userName=$userName, caption=${caption?.length}, starCount=$starCount, mediaList=$mediaList, isAllComplete=$isAllComplete)"
    }
}
