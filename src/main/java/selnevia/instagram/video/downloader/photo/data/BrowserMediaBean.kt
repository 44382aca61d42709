/*
 * Models a browsed post: the author head URL, user name and description are fixed at construction,
 * while the source URL, collect count and nullable media list can be set later. Each MediaItemData
 * pairs a display URL and a video URL with mutable complete and select flags, and defines equals,
 * hashCode, copy and toString by hand over those four fields. The outer class defines no equality,
 * so two beans compare by identity.
 */
package selnevia.instagram.video.downloader.photo.data

import android.text.TextUtils

class BrowserMediaBean(
    val headUrl: String?,
    val userName: String?,
    val describe: String?
) {

    var sourceUrl: String? = null

    var collectNum = 0

    var mediaItemList: MutableList<MediaItemData>? = null

    class MediaItemData(val displayUrl: String?, val videoUrl: String?) {

        var isComplete = false

        var isSelect = false

        /**
         * Used by copy to carry both flags over, since the primary constructor leaves them false.
         */
        constructor(
            displayUrl: String?, videoUrl: String?,
            isComplete: Boolean, isSelect: Boolean
        ) : this(displayUrl, videoUrl) {
            this.isComplete = isComplete
            this.isSelect = isSelect
        }

        fun copy(): MediaItemData {
            return MediaItemData(displayUrl, videoUrl, isComplete, isSelect)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MediaItemData

            if (displayUrl != other.displayUrl) return false
            if (videoUrl != other.videoUrl) return false
            if (isComplete != other.isComplete) return false
            if (isSelect != other.isSelect) return false

            return true
        }

        /**
         * Combines the fields with multiplier 31, and a null URL counts as 0. With both URLs null
         * and both flags false, each false hashes to 1237, giving 31 * 1237 + 1237 = 39584.
         */
        override fun hashCode(): Int {
            var result = displayUrl?.hashCode() ?: 0
            result = 31 * result + (videoUrl?.hashCode() ?: 0)
            result = 31 * result + isComplete.hashCode()
            result = 31 * result + isSelect.hashCode()
            return result
        }

        /**
         * Runs the same four-field test as equals, comparing the URLs with TextUtils.equals, which
         * treats two nulls as equal.
         */
        fun isSame(now: Any?): Boolean {
            return now is MediaItemData &&
                    TextUtils.equals(displayUrl, now.displayUrl) &&
                    TextUtils.equals(videoUrl, now.videoUrl) &&
                    isComplete == now.isComplete &&
                    isSelect == now.isSelect
        }

        /**
         * TextUtils.isEmpty is true for null or zero length, so an item without a video URL counts
         * as non-video.
         */
        fun isVideo(): Boolean {
            return !TextUtils.isEmpty(videoUrl)
        }

        override fun toString(): String {
            return "MediaItemData(displayUrl=$displayUrl, " +
                    "videoUrl=$videoUrl, " +
                    "isComplete=$isComplete, " +
                    "isSelect=$isSelect)"
        }
    }

    override fun toString(): String {
        return "BrowserMediaBean(headUrl=$headUrl, " +
                "userName=$userName, describe=$describe, " +
                "sourceUrl=$sourceUrl, " +
                "mediaItemList=$mediaItemList)"
    }
}
