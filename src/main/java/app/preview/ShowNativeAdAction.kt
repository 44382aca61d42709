/*
 * Opens a SpeedDialog for the current multi-preview fragment, seeded with that fragment's playback
 * speed, by passing it to v_2.m. It does nothing when there is no current fragment.
 */
package app.preview

import com.android.billingclient.api.v_2
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import playback.speed.SpeedDialog

class ShowNativeAdAction(private val activity: MultiPreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.currentMultiFragment?.let { fragment ->
            val speed = fragment.playbackSpeed
            v_2.m(SpeedDialog(activity, speed, SpeedChangeListener(activity, fragment)))
        }
    }
}
