/*
 * Feeds the preview screen the download tasks found in a topic's show list, skipping entries
 * without one, and never loads further items.
 */
package app.ui.topics

import task.DownloadTask2 as DownloadTask
import app.explore.ExploreShowData
import app.preview.PreviewItemSource as PreviewDataSource

class PreviewItemSource(
    val viewHolder: TopicsSubTypeAdapter.TopicsSubTypeViewHolder,
    val showDataList: ArrayList<ExploreShowData>,
    val position: Int
) : PreviewDataSource() {
    override fun getItemCount(): Int {
        // Counts the entries that carry a task before position, which is the index of the tapped
        // item among the tasks that createItems returns: tasks at 0, 2 and 3 with position 3 give
        // 2, and -1 gives 0.
        return if (this.position == -1) 0 else showDataList.take(this.position).count { it.getTaskVO() != null }
    }

    override fun createItems(): List<DownloadTask> {
        val list = ArrayList<DownloadTask>()
        for (item in showDataList) {
            val task = item.getTaskVO()
            if (task != null) {
                list.add(task)
            }
        }
        return list
    }

    override fun loadItems(callback: (List<DownloadTask>) -> Unit): Boolean {
        return false
    }
}
