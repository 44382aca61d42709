/*
 * A NestedScrollView that raises start and end callbacks around vertical overscroll and lets a
 * size listener catch up on the current size. onOverScrolled calls onScrollStart once when the
 * view is away from the top and clamped vertically. The canTriggerEnd and endReached pair then
 * blocks repeats until scrollY returns to 0, where onScrollEnd fires and the pair resets.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ExtScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
    var extScrollChangedListener: ScrollListener? = null
    var canTriggerEnd = true
    var endReached = false
    var sizeChangedListener: ((w: Int, h: Int) -> Unit)? = null
        set(value) {
            field = value
            if (width != 0 && height != 0) {
                value?.invoke(width, height)
            }
        }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

        if (scrollY == 0) {
            if (endReached) {
                extScrollChangedListener?.onScrollEnd()
                canTriggerEnd = true
                endReached = false
            }
        } else if (canTriggerEnd && clampedY) {
            extScrollChangedListener?.onScrollStart()
            canTriggerEnd = false
            endReached = true
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
            sizeChangedListener?.invoke(w, h)
        } catch (e: Exception) {
        }
    }

    interface ScrollListener {
        fun onScrollStart()
        fun onScrollEnd()
    }

}
