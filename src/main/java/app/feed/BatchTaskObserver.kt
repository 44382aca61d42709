/*
 * Observes download-task updates for the personal feed, attaches each task to the feed entry whose
 * URL matches the task's media source, and asks the fragment to redraw that entry.
 */
package app.feed

import androidx.lifecycle.Observer
import task.DownloadTask2

 class BatchTaskObserver(
    private val fragment: PersonalFeedFragment,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null value makes the lookup compare URLs with null, so only entries without a URL can
        // match, and those get no redraw.
        val task = t as DownloadTask2?
        val batchBean = fragment.batchList.find {
            it.timelineDataNode.url == task?.mediaInfo?.source
        }
        if (batchBean != null) {
            batchBean.taskVO = task
            task?.let { fragment.updateDownloadTask(it) }
        }
    }
}
