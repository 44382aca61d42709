/*
 * Implements a function object that, when invoked, builds a log line with the activity's current
 * completeUrl and the task's media source, which is null when there is no task.
 */
package selnevia.instagram.video.downloader.photo.detail

import task.DownloadTask2

class TaskLogMessage(
    val activity: PostGalleryDetailActivity,
    val task: DownloadTask2?
) : () -> String {
    override fun invoke(): String {
        return "GalleryTT:: addObservers: ==============>updateTaskLiveData url: ${activity.completeUrl}, " +
                "source: ${task?.mediaInfo?.source}"
    }
}
