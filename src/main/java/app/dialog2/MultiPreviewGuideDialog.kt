/*
 * A full-screen guide dialog built from dialog_multi_preview_guide. During construction it starts
 * the Lottie animation, if the view exists, and gives the llContent view a ClickHandler built on
 * this dialog.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import instagram.video.downloader.story.saver.R
import app.coroutines.setDebouncedClickListener as setClickListener
import app.topics.dialog.ClickHandler

@Suppress("DEPRECATION")
class MultiPreviewGuideDialog(context: Context, val onClickListener: View.OnClickListener) : Dialog(context, R.style.CustomDialog) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * The creation time is read from the monotonic clock in nanoseconds, so wall-clock changes do
     * not affect it.
     */
    val openTime: Long = SystemClock.elapsedRealtimeNanos()

    init {
        setContentView(R.layout.dialog_multi_preview_guide)
        findViewById<LottieAnimationView>(R.id.lottieView)?.run { playAnimation() }

        val view = findViewById<View>(R.id.llContent)
        view?.setClickListener(ClickHandler(this))
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is stretched to the full screen once the base onCreate has run.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
