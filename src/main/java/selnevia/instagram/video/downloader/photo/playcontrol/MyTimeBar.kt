package selnevia.instagram.video.downloader.photo.playcontrol

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * The player's time bar: ExoPlayer's DefaultTimeBar, whose scrubber a layout can switch off
 * (the preview strip shows progress only and takes no drags).
 */
class MyTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DefaultTimeBar(context, attrs) {

    var scrubberEnabled = true
        set(value) {
            field = value
            if (value) showScrubber() else hideScrubber(true)
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        scrubberEnabled && super.onTouchEvent(event)

    // false ends a running scrub as a finished (not cancelled) one: the library's ACTION_UP path
    fun setScrubbing(scrubbing: Boolean) { if (!scrubbing) MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0f, 0f, 0).let { super.onTouchEvent(it); it.recycle() } }
}
