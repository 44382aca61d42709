/*
 * Finds the first item on the current pager page whose species equals the task's media source,
 * stores the task as that item's media and refreshes it.
 */
package app.media.select

import task.DownloadTask2
import selnevia.instagram.video.downloader.photo.personal.PersonalActivity
import personal.TimelineItem

class UpdateSelectedMediaAction(val activity: PersonalActivity) : (DownloadTask2) -> Unit {
    override fun invoke(downloadTask: DownloadTask2) {
        val adapter = activity.adapter
        var selectedItem: TimelineItem? = null
        
        // No adapter, no items or no match leaves everything unchanged. The cast expects every
        // item on the page to be a TimelineItem.
        val items = adapter?.getItemsAt(activity.binding.vpPage.currentItem)
        
        if (items != null) {
            for (item in items) {
                val isMatch = (item as TimelineItem).species == downloadTask.mediaInfo.source
                if (isMatch) {
                    selectedItem = item
                    break
                }
            }
            
            if (selectedItem != null) {
                selectedItem.media = downloadTask
                activity.refreshItem(selectedItem)
                return
            }
        }
    }
}
