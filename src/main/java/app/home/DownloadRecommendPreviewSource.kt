/*
 * Preview source for a clicked recommend item. It turns the timeline list into download tasks,
 * derives a count from the clicked position, and offers no further loading.
 */
package app.home

import app.preview.PreviewItemSource
import personal.TimelineItem
import task.DownloadTask2 as DownloadTask
import java.util.ArrayList

class DownloadRecommendPreviewSource(
    private val controller: DownloadRecommendController,
    private val timelineItems: ArrayList<TimelineItem>,
    private val position: Int
) : PreviewItemSource() {

    /**
     * A -1 position from a failed indexOf gives 0; any other position is returned as is.
     */
    override fun getItemCount() = if (position == -1) 0 else position

    override fun createItems(): List<DownloadTask> {
        // Items whose resolveMedia returns null are dropped.
        return timelineItems.mapNotNull { it.resolveMedia() }
    }

    /**
     * Returns false and never calls the callback.
     */
    override fun loadItems(callback: (list: List<DownloadTask>) -> Unit) = false
}
