/*
 * Reacts to a URL by looking up its cached parse result. For code 3000 or 3001, it logs the code,
 * drops the cache entry, clears the loading flag on the first batch item with that URL and
 * refreshes that item.
 */
package app.batch

import androidx.lifecycle.Observer
import logging.Logger2
import soldedex.InstaParser
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity

internal class DownloadStatusObserver(private val activity: BatchDownloadActivity)
    : Observer<String> {

    override fun onChanged(url: String) {
        InstaParser.resultCache[url]?.takeIf { it.code == 3000 || it.code == 3001 }
            ?.apply {
                Logger2.log(SubscribeLogMessage(this))
                // With the entry removed, a later notice for the same URL does nothing.
                InstaParser.resultCache.remove(url)
                activity.batchItems.find { batchBean -> batchBean.timelineDataNode.url == url }
                    ?.apply {
                        isLoading = false
                        activity.refreshItem(this)
                    }
            }

    }
}
