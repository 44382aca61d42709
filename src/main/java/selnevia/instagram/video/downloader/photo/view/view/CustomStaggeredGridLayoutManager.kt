/*
 * A staggered grid layout manager whose scrolling can be switched off and whose scroll errors are
 * swallowed. Both scroll methods return 0 consumed pixels when scrollDisabled is true or when the
 * superclass throws. In either case, RecyclerView treats the scroll as not consumed.
 */
package selnevia.instagram.video.downloader.photo.view.view

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class CustomStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    var scrollDisabled = false

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return if (!scrollDisabled) {
            try {
                super.scrollHorizontallyBy(dx, recycler, state)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        } else 0
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return if (!scrollDisabled) {
            try {
                super.scrollVerticallyBy(dy, recycler, state)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        } else 0
    }
}
