/*
 * Pairs each finished download task with the feed entry whose URL equals the task's media source,
 * stores the task there and redraws that entry.
 */
package app.feed

import androidx.lifecycle.Observer
import task.DownloadTask2

class BatchTaskResultObserver(
    private val fragment: PersonalFeedFragment,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The value must be a non-null DownloadTask2 for this cast to succeed.
        val task = t as DownloadTask2
        val batchBean = fragment.batchList.find {
            it.timelineDataNode.url == task.mediaInfo.source
        }
        if (batchBean != null) {
            batchBean.taskVO = task
            fragment.updateDownloadTask(task)
        }
    }
}
