/*
 * Feeds the multi-preview screen from an explore fragment. Initial items and every loaded page are
 * rebuilt through ExploreFragment.buildVideoItems.
 */
package app.home.ui

import app.preview.PreviewItemSource
import task.DownloadTask2

class ExploreMultiPreviewProvider(
    private val fragment: ExploreFragment,
    private val index: Int
) : PreviewItemSource() {

    /**
     * Returns the clicked index, or 0 when the lookup found nothing (-1).
     */
    override fun getItemCount(): Int = if (index == -1) 0 else index

    override fun createItems(): List<DownloadTask2> {
        return ExploreFragment.buildVideoItems(fragment)
    }

    override fun loadItems(callback: (List<DownloadTask2>) -> Unit): Boolean {
        // The callback fires once loadMore completes and receives the freshly rebuilt list, not
        // only the new page.
        fragment.loadMore {
            callback(ExploreFragment.buildVideoItems(fragment))
        }
        return true
    }
}
