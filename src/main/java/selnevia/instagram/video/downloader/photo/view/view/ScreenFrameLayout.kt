/*
 * Scales a frame's first child to fill the measured width and centers every child. After
 * construction, a posted call sets the first child's layout width to the screen's pixel width.
 * Each measure pass then sets a uniform scale and derives the frame's height from it.
 */
package selnevia.instagram.video.downloader.photo.view.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ScreenFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        // Posted because the constructor runs before any inflated child has been added.
        post { applyScreenWidth(this) }
    }

    private fun setScaleInfo(screenWidth: Int) {
        if (childCount > 0) {
            val v = getChildAt(0)
            val layoutParams = v.layoutParams
            layoutParams.width = screenWidth
            v.layoutParams = layoutParams
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val width = child.measuredWidth
            val height = child.measuredHeight
            val parentWidth = r - l
            val parentHeight = b - t
            // Centers on the unscaled measured size. Scaling pivots about the view's center by
            // default, so the scaled child stays centered.
            val childLeft = (parentWidth - width) / 2
            val childTop = (parentHeight - height) / 2
            child.layout(childLeft, childTop, childLeft + width, childTop + height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val v = getChildAt(0)
            val childHeights = v.measuredHeight
            val childWidths = v.measuredWidth
            // Scale the first child so that it fills the available width
            if (width > 0) {
                // Example: a 1080-pixel spec and a child 540 wide give a scale of 2.0 on both
                // axes, keeping the aspect ratio.
                val scale = width * 1.0f / childWidths
                v.scaleX = scale
                v.scaleY = scale
            }
            // A 300-pixel-tall child at scale 2.0 makes the frame 600 tall. When the width is 0,
            // the earlier scaleY is reused.
            setMeasuredDimension(width, (childHeights * v.scaleY).toInt())
        }
    }

    companion object {
        private fun applyScreenWidth(layout: ScreenFrameLayout) {
            layout.setScaleInfo(
                Resources.getSystem().displayMetrics.widthPixels
            )
        }
    }
}
