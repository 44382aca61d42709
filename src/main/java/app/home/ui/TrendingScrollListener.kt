/*
 * Requests more trending items on every scroll event moving down more than 3 px, with no
 * end-of-list check.
 */
package app.home.ui

import androidx.recyclerview.widget.RecyclerView

class TrendingScrollListener(
    private val fragment: TrendingListFragment,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 3) {
            fragment.loadMore.invoke()
        }
    }

}
