package e3

import android.view.View
import com.synerix.android.direct.ad.IntAdActivity
import instagram.video.downloader.story.saver.R

/** Posted to rlContent: once laid out, its height is set to width / ratio. */
class ResizeRunnable(val activity: IntAdActivity, val ratio: Float) : Runnable {
    override fun run() {
        val view = activity.findViewById<View>(R.id.rlContent)
        activity.resizeView(view, 0, (view.width / ratio).toInt() - view.height)
    }
}
