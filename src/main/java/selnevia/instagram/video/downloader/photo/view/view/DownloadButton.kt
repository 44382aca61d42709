/*
 * Makes a layout draggable inside its parent while keeping it clickable. ACTION_DOWN records the
 * raw touch point and the view's offset from it, enlarges the view, and stops parents from
 * intercepting. ACTION_MOVE places the view at the finger plus that offset, clamped to the parent.
 * ACTION_UP restores the scale and clicks only if the finger moved less than 10 pixels on both
 * axes.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import logging.Logger2
import kotlin.math.abs

class DownloadButton(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    var touchDownX: Float = 0f
    var touchDownY: Float = 0f
    var offsetX: Float = 0f
    var offsetY: Float = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        Logger2.log { "onTouchEvent: event.action: ${event.action}" }
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY = event.rawY
                // Example: with the view at x=100 and the touch at rawX=130, offsetX is -30, so a
                // later rawX of 200 puts the view at x=170.
                offsetX = x - touchDownX
                offsetY = y - touchDownY
                setProgressScale(1.1f)
                requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Keep the dragged button inside its parent
                val viewWidth = width.toFloat()
                val viewHeight = height.toFloat()
                // viewWidth equals width, so the centring term is 0. The X range is therefore
                // leftMargin to parent width minus view width: for a 1080-wide parent, a 200-wide
                // button and a 16 margin, that is 16 to 880.
                val minX = (viewWidth - width) / 2 + lp.leftMargin
                val maxX = (parent as View).width - width - (viewWidth - width) / 2
                val minY = (viewHeight - height) / 2 + lp.topMargin
                val maxY = (parent as View).height - height - (viewHeight - height) / 2 - 0
                val clampX = ((event.rawX + offsetX).coerceAtLeast(minX)).coerceAtMost(maxX)
                val clampY = ((event.rawY + offsetY).coerceAtLeast(minY)).coerceAtMost(maxY)
                animate().x(clampX).y(clampY).setDuration(0).start()
                return true
            }
            MotionEvent.ACTION_UP -> {
                setProgressScale(1.0f)
                val distanceX = event.rawX - touchDownX
                val distanceY = event.rawY - touchDownY
                // A 9-pixel drag still counts as a tap; 10 pixels or more is a move and returns
                // true without clicking.
                if (abs(distanceX) < 10.0f && abs(distanceY) < 10.0f) {
                    Logger2.log { "onTouchEvent: performClick" }
                    return performClick()
                }
                return true
            }
        }
        return true
    }

    fun setProgressScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
