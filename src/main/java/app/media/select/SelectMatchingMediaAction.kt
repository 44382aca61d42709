/*
 * Finds the first item on the current pager page whose species equals the task's media source and
 * stores the task as its media. It refreshes that item only when the task is non-null.
 */
package app.media.select

import task.DownloadTask2
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import personal.TimelineItem

class SelectMatchingMediaAction(val activity: PersonalActivity) : (DownloadTask2?) -> Unit {
    override fun invoke(downloadTask: DownloadTask2?) {
        val adapter = activity.adapter
        var selectedItem: TimelineItem? = null
        
        val items = adapter?.getItemsAt(activity.binding.vpPage.currentItem)
        
        if (items != null) {
            for (item in items) {
                // With a null task the comparison is against null, so an item with null species
                // matches and has its media cleared without a refresh.
                val isMatch = (item as TimelineItem).species == downloadTask?.mediaInfo?.source
                if (isMatch) {
                    selectedItem = item
                    break
                }
            }
            
            if (selectedItem != null) {
                selectedItem.media = downloadTask
                if (downloadTask != null) {
                    activity.refreshItem(selectedItem)
                }
            }
        }
    }
}
