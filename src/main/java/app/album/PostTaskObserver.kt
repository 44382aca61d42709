/*
 * Opens the gallery when a LiveData emission of a download task has the same source as the collect
 * id given at construction. Every emission is logged first, and tasks that do not match are
 * ignored.
 */
package app.album

import androidx.lifecycle.Observer
import task.DownloadTask2
import logging.Logger2
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity

class PostTaskObserver(private val collectId: String?, private val activity: PostGalleryDetailActivity) : Observer<DownloadTask2?> {
    override fun onChanged(postTask: DownloadTask2?) {
        Logger2.log { "GalleryTT:: loadData: postTaskLiveData loadData url: $collectId, source: ${postTask?.mediaInfo?.source}" }
        if (collectId == postTask!!.mediaInfo.source) {
            activity.openGallery(postTask)
        }
    }

}
