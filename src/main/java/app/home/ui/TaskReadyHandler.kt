/*
 * Clears the attached task from every adapter item whose source URL matches a ready task, then
 * redraws that item.
 */
package app.home.ui

import task.DownloadTask2

class TaskReadyHandler(private val fragment: ExploreFragment) : (List<DownloadTask2>) -> Unit {
    override fun invoke(taskList: List<DownloadTask2>) {
        for (task in taskList) {
            // A missing adapter skips every task, since it is checked on each iteration.
            val myAdapter = fragment.adapter ?: continue
            // Only the first item with a matching source URL is updated per task.
            val item = myAdapter.currentList.find { it.getSourceUrl() == task.mediaInfo.source }
            if (item != null) {
                item.taskVO = null
                myAdapter.updateItem(item)
            }
        }
    }
}
