/*
 * Abstract supplier of download tasks for preview, with a cache that is filled lazily.
 */
package app.preview

import task.DownloadTask2

abstract class PreviewItemSource {

    @JvmField
    var items: List<DownloadTask2>? = null

    /**
     * Calls createItems only while items is null, then keeps the result for later calls.
     */
    fun getItems(): List<DownloadTask2> = items ?: createItems().also { items = it }

    abstract fun getItemCount(): Int

    abstract fun loadItems(callback: (List<DownloadTask2>) -> Unit): Boolean

    abstract fun createItems(): List<DownloadTask2>
}
