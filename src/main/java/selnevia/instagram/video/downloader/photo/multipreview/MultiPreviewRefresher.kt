/*
 * Each invocation asks the activity to refresh its remaining downloads.
 */
package selnevia.instagram.video.downloader.photo.multipreview

class MultiPreviewRefresher(val activity: MultiPreviewActivity) : () -> Unit {
    override fun invoke() {
        val data = MultiPreviewActivity.pendingData
        activity.refreshRemainDownloads()
    }
}
