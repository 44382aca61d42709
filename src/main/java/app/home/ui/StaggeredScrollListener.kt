package app.home.ui

import androidx.recyclerview.widget.RecyclerView

class StaggeredScrollListener(
    private val owner: ExploreFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = owner.layoutManager
        // The array is sized for two spans, and the larger of the two last positions is used. With
        // a null layoutManager, both stay 0.
        val intArray = IntArray(2)
        layoutManager?.findLastVisibleItemPositions(intArray)

        val i = intArray[0]
        val i2 = intArray[1]
        val lastVisibleItem: Int = (if (i < i2) i2 else i)

        // Load the next page when the last visible item is close to the end of the list.
        val size = owner.items.size
        // For example, with 20 items and nextPage 5, loading starts once the last visible item is
        // 15 or more. A list of 0 or 1 items never triggers it.
        if (!owner.isLoading && size <= lastVisibleItem + owner.nextPage && size > 1) {
            owner.loadMore(null)
        }
        if (dy > 3) {
            // Every downward scroll over 3 px calls onRetry, whatever the load state.
            owner.onRetry()
        }
    }
}
