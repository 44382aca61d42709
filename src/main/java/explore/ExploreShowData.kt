/*
 * Wraps one post for the explore grid, or a loading entry when isLoad is true, and derives from it
 * the star-count text and the image address the adapter reads.
 */
package explore

import app.ins.model.InsPostData
import task.DownloadTask2

class ExploreShowData constructor(
        val data: InsPostData?,
        val isLoad: Boolean) {
    var taskVO: DownloadTask2? = null

    val sizeText: String?
        get() {
            // A missing post or count becomes 0, which gives no text.
            val f = data?.basicInfo?.starCount ?: 0L
            return if (f == -1L || f == 0L) {
                null
            } else when {
                f > 100000000 -> {
                    // For example, 250,000,000 becomes 250, then "250M"; 2,345,678 takes the
                    // branch below and becomes 2345, then "2,345K".
                    val result = formatCount(f / 1000000)
                    "${result}M"
                }

                f > 100000 -> {
                    val result = formatCount(f / 1000)
                    "${result}K"
                }

                else -> {
                    formatCount(f)
                }
            }
        }

    /**
     * Inserts at most one comma, before the last three digits: 12345 gives "12,345", and 999 stays
     * "999".
     */
    fun formatCount(l: Long): String {
        var result = l.toString()
        if (result.length > 3) {
            val prefix = result.substring(0, result.length - 3)
            val substring = result.substring(result.length - 3)
            result = "$prefix,$substring"
        }
        return result
    }

    private var sourceUrl: String? = null
    /**
     * The first non-null result is cached; while it is null, each call searches again, trying
     * basicInfo's displayUrl, then the first node's displayUrl, then its videoUrl.
     */
    fun getSourceUrl(): String? {
        if (sourceUrl == null) {
            sourceUrl = data?.basicInfo?.displayUrl

            if (sourceUrl == null) {
                val nodes = data?.nodes
                if (!nodes.isNullOrEmpty()) {
                    sourceUrl = nodes[0].displayUrl ?: nodes[0].videoUrl
                }
            }
        }
        return sourceUrl
    }

    override fun toString(): String {
        return "ExploreShowData(data=$data, isLoad=$isLoad, taskVO=$taskVO, sourceUrl=$sourceUrl)"
    }
}
