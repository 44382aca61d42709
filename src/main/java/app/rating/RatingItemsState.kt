/*
 * Preview source that returns its given list from createItems, declines loadItems without calling
 * back, and reports zero items.
 */
package app.rating

import app.preview.PreviewItemSource
import task.DownloadTask2

class RatingItemsState(val items2: ArrayList<DownloadTask2>) : PreviewItemSource() {

    override fun loadItems(callback: (List<DownloadTask2>) -> Unit): Boolean = false

    override fun createItems(): MutableList<DownloadTask2> = items2

    override fun getItemCount(): Int = 0

}
