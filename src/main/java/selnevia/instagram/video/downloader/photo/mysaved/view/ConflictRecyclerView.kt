/*
 * Asks the parent to stop intercepting touches whenever this list can still scroll in any
 * direction, so an enclosing scrolling container does not take a gesture the list could handle
 * itself.
 */
package selnevia.instagram.video.downloader.photo.mysaved.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ConflictRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val canScrollHorizontally = canScrollHorizontally(-1) || canScrollHorizontally(1)
        val canScrollVertically = canScrollVertically(-1) || canScrollVertically(1)
        if (canScrollHorizontally || canScrollVertically) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
