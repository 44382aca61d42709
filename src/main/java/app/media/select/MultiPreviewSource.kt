package app.media.select

import app.preview.PreviewItemSource
import task.DownloadTask2 as DownloadTask
import personal.TimelineItem

/**
 * A skipped item, one whose resolveMedia returns null, shifts the later items down one place in
 * the preview list.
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
        return if (startIndex == -1) 0 else startIndex
    }

    override fun loadItems(consumer: (List<DownloadTask>) -> Unit): Boolean {
        // There are no further pages to fetch.
        return false
    }
}
