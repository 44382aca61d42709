/*
 * Logs the item's isComplete flag and the milliseconds elapsed since startTime, computed at the
 * moment invoke runs.
 */
package browser

import selnevia.instagram.video.downloader.photo.data.BrowserMediaBean

class DealSingleDataCompleteLog(private val itemData: BrowserMediaBean.MediaItemData, private val startTime: Long) : () -> String {
    override fun invoke(): String {
        return "Browser:: dealSingleData: itemData.isComplete：" + itemData.isComplete + "，" + " time: " + (System.currentTimeMillis() - startTime)
    }
}
