/*
 * Receives a download task update and refreshes the info layout's download status for the
 * fragment, but only when the update's media source matches the item this callback was built for.
 */
package app.preview

import task.DownloadTask2
import selnevia.instagram.video.downloader.photo.multipreview.MultiInfoLayout
import kotlin.jvm.internal.Lambda

class ItemMatchCallback(
    val item: DownloadTask2,
    val infoLayout: MultiInfoLayout,
    val activity: MultiPreviewFragment
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(param1: Any?) {
        val task = param1 as DownloadTask2?
        if (task?.mediaInfo?.source != item.mediaInfo.source)
            return
        infoLayout.updateDownloadStatus(activity, task, false)
    }
}
