/*
 * Loads the next page of the personal timeline and appends it to the fragment's feed. loadMore
 * fetches on the caller's context, then switches to the main thread, where LoadMoreFetchCoroutine
 * turns each timeline item into a BatchBean. It pairs each item with a stored download task or
 * with one converted from the post, then refreshes the adapter and ends the load-more animation.
 */
package app.feed

import app.download.list.InterstitialAds
import app.ins.model.InsPostBundle
import selnevia.instagram.video.downloader.photo.data.BatchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import post.media.InsPostDataLog
import post.media.PostConverter
import network2.ParseResult2

 class LoadMoreCoroutine(
    private val fragment: PersonalFeedFragment,
) {
     suspend fun loadMore() {
        // The fetch runs before any UI work, and only the list and adapter changes are moved onto
        // Dispatchers.Main.
        val result = fragment.fetchTimeline()
        withContext(Dispatchers.Main) {
            LoadMoreFetchCoroutine(result, fragment).run()
        }
    }

    private class LoadMoreFetchCoroutine(
        private val result: ParseResult2<InsPostBundle>?,
        private val fragment: PersonalFeedFragment,
    ) {
        fun run() {
            // Entries are added only for a result with code 2000 and a non-null item list;
            // anything else adds nothing, but the steps after the if still run.
            if (result?.code == 2000) {
                val items = result.data?.items
                if (items != null) {
                    items.forEach { timelineNode ->
                        var downloadTask = InterstitialAds.loadTaskFromDb(fragment.context, timelineNode.url)

                        // A task found in the database comes first; otherwise a task is built from
                        // the post, and an item with no post or no URL keeps a null task.
                        if (downloadTask == null) {
                            timelineNode.post?.let {
                                Logger2.log(InsPostDataLog(it))
                                downloadTask = timelineNode.url?.let { url -> PostConverter.convert(url, it) }
                            }
                        }
                        BatchBean(timelineNode, downloadTask).apply {
                            // Checkboxes show only when the view model's loggedIn value is true;
                            // any missing link in that chain counts as false.
                            isShowCheckBox = fragment.binding?.viewModel?.loggedIn?.value ?: false
                            fragment.batchList.add(this)
                        }
                    }
                }
            }
            // batchList is appended to, never cleared, so earlier pages stay, and the adapter and
            // refresh footer are reset even when the fetch failed.
            fragment.adapter.setItems(fragment.batchList)
            fragment.refreshLayout?.finishLoadMore()
        }

    }
}
