package admanager

import android.view.View
import com.synerix.android.direct.ad.OpenAdActivity
import instagram.video.downloader.story.saver.R

/** Posted to cardView: once laid out, its height is set to width / ratio. */
class AspectRatioRunnable(val activity: OpenAdActivity, val ratio: Float) : Runnable {
    override fun run() {
        val view = activity.findViewById<View>(R.id.cardView)
        activity.resizeView(view, 0, (view.width / ratio).toInt() - view.height)
    }
}
