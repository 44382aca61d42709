/*
 * A NestedScrollView that can cap its measured height and that competes with its ancestors for
 * vertical drags. On ACTION_DOWN it claims the gesture whenever it can scroll either way. After
 * that, onTouchEvent and onScrollChanged give interception back to the parent once the content
 * reaches its edge in the direction of travel, so an outer scroller can take over. setMaxHeight
 * does not request a layout, so a new cap applies only at the next measure pass; values of zero or
 * below keep the parent's spec.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView

class MaxHeightNestedScrollView (context: Context, attrs: AttributeSet?) : NestedScrollView(
    context, attrs, 0) {
    private var maxHeight = -1
    private var lastTouchY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.y
            // Intercepting on the down event itself means children never get the gesture while any
            // scrolling is possible.
            if (canScrollVertically(1) || canScrollVertically(-1)) {
                requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The AT_MOST spec replaces whatever spec the parent sent. With maxHeight 600, 400px of
        // content measures 400, while 900px measures 600 and scrolls.
        super.onMeasure(widthMeasureSpec,
            if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            else heightMeasureSpec
        )
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        val scrollingDown = scrollY - oldScrollY > 0
        val scrollingUp = scrollY - oldScrollY < 0
        if (scrollingDown && !canScrollVertically(1)) {
            requestDisallowInterceptTouchEvent(false)
        } else if (scrollingUp && !canScrollVertically(-1)) {
            requestDisallowInterceptTouchEvent(false)
        } else {
            requestDisallowInterceptTouchEvent(true)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        if (action == MotionEvent.ACTION_MOVE) {
            val currentY = ev.y
            // lastTouchY is written only on ACTION_DOWN, so direction is measured from the first
            // touch point, not from the previous move. A finger moving down the screen (y growing)
            // counts as scrolling up, toward the top.
            val scrollingUp = currentY - lastTouchY > 0
            val scrollingDown = currentY - lastTouchY < 0
            if (scrollingUp && !canScrollVertically(-1)) {
                requestDisallowInterceptTouchEvent(false)
            } else if (scrollingDown && !canScrollVertically(1)) {
                requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setMaxHeight(height: Int) {
        maxHeight = height
    }

}
