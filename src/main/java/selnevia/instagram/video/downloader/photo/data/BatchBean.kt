/*
 * Wraps an InsChildNode and an optional DownloadTask2. The flags declared in the body are left out
 * of the data-class equals, hashCode and copy.
 */
package selnevia.instagram.video.downloader.photo.data

import app.ins.model.InsChildNode
import task.DownloadTask2

data class BatchBean(
    var timelineDataNode: InsChildNode,
    var taskVO: DownloadTask2? = null,
    var isCollect :Boolean=false
) {
    var isChecked = false

    var isShowCheckBox = false

    var isLoading = false

    var thumbnailHeight: Int? = null
}
