/*
 * Redraws the status of a non-null task on the activity's recommend helper; a null task or a
 * missing helper is ignored.
 */
package app.home

import selnevia.instagram.video.downloader.photo.downloads.recommend.DownloadRecommendActivity
import task.DownloadTask2

class TaskRefreshFunction(private val activity: DownloadRecommendActivity): (DownloadTask2?) -> Unit {
    override fun invoke(item: DownloadTask2?) {
        item?.let { link ->
            activity.recommendHelper?.updateStatus(link)
        }
    }
}
