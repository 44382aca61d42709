/*
 * Wraps one trending media entry and converts it into a LinkInfo, using the thumbnail as the
 * display image when present and the content URL otherwise.
 */
package selnevia.instagram.video.downloader.photo.data

import androidx.annotation.Keep
import app.data2.LinkInfo

@Keep
data class InsTrendingMediaItem(
    val mediaType: String,
    val contentUrl: String,
    val thumbnailUrl: String?,
) {
    fun getThumbUrl() = thumbnailUrl ?: contentUrl

    fun createLinkInfo(sourceUrl: String): LinkInfo {
        val url =contentUrl
        // Only the exact string "image" becomes "photo"; any other media type, including an
        // unexpected one, becomes "video".
        val linkType = if (mediaType == "image") {
            "photo"
        } else {
            "video"
        }
        val thumb = getThumbUrl()
        val buildRes = LinkInfo.LinkInfoBuilder().setUrl(url).setType(linkType)
            .setSource(sourceUrl).setDisplayUrl(thumb).build()
        return buildRes
    }

    override fun toString(): String {
        // Prints URL lengths rather than the URLs.
        return "InsTrendingMediaItem(mediaType='$mediaType', contentUrl='${contentUrl.length}', thumbnailUrl=${thumbnailUrl?.length})"
    }

}
