/*
 * Redraws the adapter item whose source URL matches an updated task, without assigning the task to
 * it.
 */
package app.home.ui

import logging.Logger2
import task.DownloadTask2

class TaskUpdateHandler(private val fragment: ExploreFragment) : (DownloadTask2?) -> Unit {
    override fun invoke(taskVO: DownloadTask2?) {
        Logger2.log { "initListener: taskVO: $taskVO" }
        val myAdapter = fragment.adapter ?: return
        // With a null task the comparison is against null, so it matches an item whose source URL
        // is null, if any.
        val find = myAdapter.currentList.find { it.getSourceUrl() == taskVO?.mediaInfo?.source }
        if (find != null) {
            Logger2.log { "updateTaskLiveData initListener: this: $find" }
            myAdapter.updateItem(find)
        }
    }
}
