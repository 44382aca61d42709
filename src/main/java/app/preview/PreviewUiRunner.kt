/*
 * Ignores its flag and posts a new PreviewDelayedRunnable(activity, 1) onto the activity's UI
 * thread on each call.
 */
package app.preview

import app.functions.Function1
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity

internal class PreviewUiRunner(private val activity: MultiPreviewActivity) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        activity.runOnUiThread(PreviewDelayedRunnable(activity, 1))
    }
}
