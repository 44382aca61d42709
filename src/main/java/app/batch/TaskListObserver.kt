/*
 * Attaches a changed download task to the first batch item whose URL equals the task's media
 * source, then has the activity apply the update.
 */
package app.batch

import androidx.lifecycle.Observer
import task.DownloadTask2
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity

internal class TaskListObserver(private val activity: BatchDownloadActivity) :
    Observer<DownloadTask2?> {
    override fun onChanged(taskVO: DownloadTask2?) {
        activity.batchItems
            .firstOrNull { batchBean -> batchBean.timelineDataNode.url == taskVO?.mediaInfo?.source }
            ?.apply {
                this.taskVO = taskVO
                // A null task is stored on the matched item but not applied.
                taskVO?.let { activity.applyTaskUpdate(it) }
            }
    }
}
