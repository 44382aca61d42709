/*
 * A RelativeLayout the user can drag around inside its parent. ACTION_DOWN records the raw touch
 * point and the offset from it to the view's current x/y, scales the view up to 1.1 and blocks
 * ancestor interception. Each ACTION_MOVE places the view at the raw touch point plus that offset,
 * clamped to bounds taken from its margins and the parent size. ACTION_UP or ACTION_CANCEL
 * restores scale 1.0, and an up within 10px of the down point on both axes becomes a click.
 * layoutParams must be MarginLayoutParams and the parent must be a View, or the casts throw.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import kotlin.math.abs
import logging.Logger2

class MoveContainer(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    /**
     * Raw screen coordinates of the last ACTION_DOWN; ACTION_UP compares against them to tell a
     * tap from a drag.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Difference between the view's x/y and the raw touch point at ACTION_DOWN, so the view keeps
     * its grip point under the finger while dragging.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        Logger2.log { "onTouchEvent: event.action: ${event.action}" }

        val params = layoutParams as ViewGroup.MarginLayoutParams
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                offsetX = x - downRawX
                offsetY = y - downRawY

                setProgressScale(1.1f)

                requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val startRadius = width.toFloat()
                val startDiameter = height.toFloat()

                val startLeft = params.leftMargin.toFloat()
                // Because startRadius is the width itself, (startRadius - width) / 2f is 0. So
                // startRight reduces to leftMargin and startBottom to topMargin, and these are the
                // lower clamps.
                val startRight = (startRadius - width) / 2f + startLeft
                val startTop = params.topMargin.toFloat()
                val startBottom =
                    (startDiameter - height) / 2f + startTop

                // 获取父布局的宽度和高度
                val parent = parent as View
                val parentWidth = parent.width
                val parentHeight = parent.height

                // 计算新的位置
                val newX = (event.rawX + offsetX).coerceAtLeast(startRight)
                    .coerceAtMost(parentWidth - width - (startRadius - width) / 2f)
                val newY = (event.rawY + offsetY).coerceAtLeast(startBottom).coerceAtMost(
                    parentHeight - height - (startDiameter - height) / 2f - 0
                )

                // 动画更新位置
                animate().x(newX).y(newY).setDuration(0).start()
                return true
            }

            MotionEvent.ACTION_UP -> {
                setProgressScale(1.0f)

                // These locals shadow the offset fields and hold the total travel since
                // ACTION_DOWN.
                val offsetX = event.rawX - downRawX
                val offsetY = event.rawY - downRawY
                if (abs(offsetX) < 10.0f && abs(offsetY) < 10.0f) {
                    Logger2.log { "onTouchEvent: performClick" }
                    return performClick()
                } else {
                    return true
                }
            }
            else -> {
                // Every other action, including ACTION_CANCEL, is consumed; only cancel also
                // resets the scale.
                if (event.action == MotionEvent.ACTION_CANCEL) setProgressScale(1.0f)
                return true
            }
        }
    }

    fun setProgressScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
