/*
 * A no-argument callback that tells the preview activity to refresh its remaining downloads.
 */
package app.preview

import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity

class ActivityTaskAction(private val activity: MultiPreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshRemainDownloads()
    }
}
