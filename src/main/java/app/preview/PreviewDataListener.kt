/*
 * When a list arrives, marks the activity's ad as not ready. It then posts PreviewDelayedRunnable
 * with the argument 2 on the activity's handler, to run after 300 ms.
 */
package app.preview

import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity

class PreviewDataListener(private val activity: MultiPreviewActivity) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        activity.adReady = false

        activity.handler.postDelayed(
            PreviewDelayedRunnable(
                activity,
                2
            ),
            300
        )
    }
}
