/*
 * Finds the first batch item whose URL equals the non-null task's media source, stores the task on
 * it and has the activity apply the update. When nothing matches, it does nothing.
 */
package app.batch

import androidx.lifecycle.Observer
import task.DownloadTask2
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity

internal class TaskSelectObserver(private val activity: BatchDownloadActivity) :
    Observer<DownloadTask2> {
    override fun onChanged(taskVO: DownloadTask2) {
        activity.batchItems
            .firstOrNull { batchBean -> batchBean.timelineDataNode.url == taskVO.mediaInfo.source }
            ?.apply {
                this.taskVO = taskVO
                activity.applyTaskUpdate(taskVO)
            }

    }
}
