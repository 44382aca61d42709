/*
 * Watches ids whose parse has produced a result. When the cached result carries a matching code,
 * it logs the result, drops it from the cache and clears the loading mark on the feed entry with
 * that URL.
 */
package app.feed

import androidx.lifecycle.Observer
import logging.Logger2
import soldedex.InstaParser

 class DownloadStateObserver(
    private val fragment: PersonalFeedFragment,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val gid = t as String
        val resource = InstaParser.resultCache[gid]
        // Other codes, or an id with no cached result yet, leave the entry in its loading state.
        if (resource?.code == 3000 || resource?.code == 3001) {
            Logger2.log(AddObserversLogger(resource))
            // The entry is removed before the UI update, so a second event for the same id finds
            // no result and does nothing.
            InstaParser.resultCache.remove(gid)
            // The match is a BatchBean, not a position, despite the variable's name.
            val index = fragment.batchList.find {
                it.timelineDataNode.url == gid
            }
            if (index != null) {
                fragment.updateItemLoading(index, false)
            }
        }
    }
}
