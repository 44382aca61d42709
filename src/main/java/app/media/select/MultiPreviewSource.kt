package app.media.select

import app.preview.PreviewItemSource
import task.DownloadTask2 as DownloadTask
import personal.TimelineItem

/**
 * An item whose resolveMedia returns null is skipped, and the start index counts only the items
 * kept before it.
 */
class MultiPreviewSource(
    val holder: PersonalAdapter.PersonalViewHolder,
    val items4: ArrayList<TimelineItem>,
    val startIndex: Int
) : PreviewItemSource() {

    override fun createItems(): List<DownloadTask> {
        val list = ArrayList<DownloadTask>()
        for (item in items4) {
            item.resolveMedia()?.let { list.add(it) }
        }
        return list
    }

    override fun getItemCount(): Int {
        // When indexOf returned -1, meaning the item was missing, this gives 0.
        return if (startIndex == -1) 0 else items4.take(startIndex).count { it.resolveMedia() != null }
    }

    override fun loadItems(consumer: (List<DownloadTask>) -> Unit): Boolean {
        // There are no further pages to fetch.
        return false
    }
}
