/*
 * Moves cached highlight lists into StoryHomeFragment's highlight row whenever
 * StoryCache.listCacheLiveData changes. It looks up the fragment's userId in the posted map. With
 * no entry nothing changes, an empty list hides the row, and a non-empty list replaces the adapter
 * contents and shows the row.
 */
package app.feed

import android.view.View
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import app.ins.model.InsMediaInfo

class StoryListObserver(val self: StoryHomeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val cacheMap = value as ConcurrentHashMap<String, List<InsMediaInfo>>
        val cacheId = self.userId ?: ""
        val cachedItems = cacheMap[cacheId]
        if (cachedItems != null) {
            self.highlightAdapter.apply {
                // An empty list leaves the earlier items in the adapter and only hides the row.
                if (!cachedItems.isEmpty()) {
                    highlights.clear()
                    highlights.addAll(cachedItems)
                    notifyDataSetChanged()
                }
                self.highlightList?.visibility = if (cachedItems.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
