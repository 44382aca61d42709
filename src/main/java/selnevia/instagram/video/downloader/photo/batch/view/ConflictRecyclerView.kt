/*
 * Extends RecyclerView so that each touch event passing through it asks the parent to stop
 * intercepting whenever the list can scroll along either axis.
 */
package selnevia.instagram.video.downloader.photo.batch.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ConflictRecyclerView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet, 0) {
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // Direction -1 checks for room toward the start and 1 toward the end, so content that fits
        // inside the viewport gives false on both axes.
        val canScrollHorizontal: Boolean = canScrollHorizontally(-1) || canScrollHorizontally(1)
        val canScrollVertical: Boolean = canScrollVertically(-1) || canScrollVertically(1)
        // While this list can scroll, keep the parent from stealing the gesture
        if (canScrollHorizontal || canScrollVertical) {
            val parent = parent
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }
}
