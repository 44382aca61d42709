/*
 * Adapts a task list and a starting index to PreviewItemSource; createItems returns the list as
 * given, and loadItems returns false without calling its callback.
 */
package app.download.list

import task.DownloadTask2
import app.preview.PreviewItemSource

class PreviewItems(val taskList: List<DownloadTask2>, val index: Int) :
    PreviewItemSource() {

    override fun getItemCount(): Int {
        return if (index == -1) 0 else index
    }

    override fun createItems(): List<DownloadTask2> {
        return taskList
    }

    override fun loadItems(callback: (List<DownloadTask2>) -> Unit): Boolean {
        return false
    }
}
