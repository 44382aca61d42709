/*
 * Fetches the next page of timeline items and appends the items not already listed to the
 * activity's batch list. It then refreshes the adapter and ends the refresh layout's load-more
 * state. The fetch runs in the caller's context; list and view changes run on the main thread.
 */
package app.batch

import app.download.list.InterstitialAds
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import selnevia.instagram.video.downloader.photo.data.BatchBean
import selnevia.instagram.video.downloader.photo.view.activity.MySavedMediaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMore(activity: BatchDownloadActivity) {
    val response = activity.getTimelineResponse()
    withContext(Dispatchers.Main) {
        // Only code 2000 with data adds items. A null response or any other code still falls
        // through to the refresh and finishLoadMore calls below, so loading always ends.
        if (null != response && response.code == 2000) {
            response.data?.items?.forEach { item ->
                if (!activity.containsNode(item, activity.batchItems)) {
                    val batchBean = BatchBean(
                        item,
                        InterstitialAds.loadTaskFromDb(
                            activity,
                            item.url
                        ),
                        activity is MySavedMediaActivity
                    )
                    // The checkbox shows only when the logged-in value is true; a null binding,
                    // view model or value counts as false.
                    batchBean.isShowCheckBox = activity.binding?.viewModel?.loggedIn?.value ?: false
                    activity.batchItems.add(batchBean)
                }
            }
        }
        activity.adapter.setItems(activity.batchItems)
        activity.binding?.refreshLayout?.finishLoadMore()
    }
}
