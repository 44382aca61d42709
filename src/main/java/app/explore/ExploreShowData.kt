/*
 * Wraps an optional post for the explore screen and lazily builds its download task, caching both
 * the task and a source URL. getTaskVO gets the URL from getSourceUrl, then reuses a stored task
 * or converts the post. It then tags the task with a source and a Bundle of extras: media type,
 * URL kind, formatted star count and up to three hashtags.
 */
package app.explore

import android.os.Bundle
import app.ins.model.InsPostData
import ads.parse.SoldeDex
import instagram.url.isPostUrl
import instagram.url.isReelUrl
import instagram.url.isStoryUrl
import selnevia.instagram.video.downloader.photo.App
import app.download.list.InterstitialAds
import post.media.PostConverter
import task.DownloadTask2

class ExploreShowData(val data: InsPostData?) {

    private var sourceUrl: String? = null

    @JvmField var taskVO: DownloadTask2? = null

    /**
     * post可能有多个node
     */
    fun getTaskVO(): DownloadTask2? {
        // The task is built only once; null data or a null source URL leaves it null and returns
        // null.
        if (taskVO == null && data != null) {
            val sourceUrl0 = getSourceUrl() ?: return null
            // A task already stored under this URL takes precedence over a freshly converted one.
            taskVO = InterstitialAds.loadTaskFromDb(App.instance, sourceUrl0) ?: PostConverter.convert(sourceUrl0, data)
            taskVO?.let { vo ->
                vo.source = "discover"
                val caption = data.basicInfo?.caption
                val tagListStr = SoldeDex.instance.findHashTags(caption, 3)
                // Counts as video only when there is exactly one node and it is a video, so
                // multi-node posts are tagged photo.
                val isVideo = (data.nodes?.size == 1 && data.nodes!![0].isVideo)
                val bundle = Bundle()
                bundle.putString("type", if (isVideo) "video" else "photo")
                val sourceUrl = this.getSourceUrl()
                bundle.putString(
                    "from",
                    if (isPostUrl(sourceUrl)) "post" else if (isReelUrl(sourceUrl)) "reel" else if (isStoryUrl(
                            sourceUrl
                        )
                    ) "story" else "unknown"
                )
                bundle.putString("star", starText)
                if (tagListStr != null && tagListStr.isNotEmpty()) {
                    bundle.putString("species", tagListStr)
                }
                vo.extras = bundle
            }
        }
        return taskVO
    }


    fun getSourceUrl(): String? {
        //使用封面作为url
        if (sourceUrl == null) {
            sourceUrl = data?.basicInfo?.displayUrl
            // Falls back from the cover URL to the first node's display URL, then to that node's
            // video URL.
            if (sourceUrl == null && !data?.nodes.isNullOrEmpty()) {
                sourceUrl = data?.nodes?.get(0)?.displayUrl
                if (sourceUrl == null) sourceUrl = data?.nodes?.get(0)?.videoUrl
            }
        }
        return sourceUrl
    }

    val starText: String?
        get() {
            val star = data?.basicInfo?.starCount ?: 0L
            // A missing count defaults to 0, so a missing count, 0 and -1 all give no text.
            if (star == -1L || star == 0L) return null
            // For example, 250000000 becomes 250 and then "250M", and 250000 becomes "250K".
            return if (star > 100000000L) {
                formatCount(star / 1000000) + "M"
            } else if (star > 100000L) {
                formatCount(star / 1000) + "K"
            } else {
                formatCount(star)
            }
        }

    private fun formatCount(i: Long): String {
        var s = i.toString()
        // Inserts only the last comma, so 12345 gives "12,345".
        if (s.length > 3) {
            val suffix = s.substring(s.length - 3)
            val preffix = s.substring(0, s.length - 3)
            s = "$preffix,$suffix"
        }
        return s
    }

    override fun toString(): String {
        return "ExploreShowData(data=$data, taskVO=$taskVO, sourceUrl=$sourceUrl)"
    }
}
