/*
 * A completion callback. Only when success is true and the task is non-null does it post
 * DispatchRunnable to the owner activity's UI thread.
 */
package app.home

import task.DownloadTask2
import app.tasks.DispatchRunnable

class ShowTipsOnSuccess(
    private val owner: RecommendItemController,
) : Function2<Boolean, DownloadTask2?, Unit> {
    override fun invoke(success: Boolean, item: DownloadTask2?) {
        if (success && item != null) {
            owner.activity.runOnUiThread(DispatchRunnable(owner, item))
        }
    }
}
