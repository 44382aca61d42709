/*
 * Builds a log line with the item's isComplete flag and the milliseconds elapsed since startTime,
 * measured when invoked.
 */
package browser

import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean

class DealBlobDataSingleLog(private val itemData: BrowserMediaBean.MediaItemData, private val startTime: Long) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealBlobData: dealSingleData: itemData.isComplete：" + itemData.isComplete + "，" + " time: " + (System.currentTimeMillis() - startTime)
    }
}
