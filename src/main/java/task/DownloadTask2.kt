package task

import android.os.Bundle
import app.data2.LinkInfo
import app.data2.MediaInfo
import com.liulishuo.okdownload.DownloadContext

/**
 * One download: its media_infos row and the link_infos rows of its files, with the state of the
 * running download. A task is identified by its media row (that is, by source).
 */
class DownloadTask2(@JvmField var mediaInfo: MediaInfo, @JvmField var links: MutableList<LinkInfo>) {

    /** A task rebuilt from its stored row: its start was already logged once. */
    constructor(mediaInfo: MediaInfo) : this(mediaInfo, ArrayList()) {
        isRestored = true
    }

    /** The OkDownload tasks of the links while they run. */
    var downloadContext: DownloadContext? = null
    var downloadedBytes: Long = 0
    var isPending = false
    var isRestored = false
    var isRetry = false
    var showFailToast = true
    var networkError = false
    /** Set until OkDownload reports the file's info, so taskEnd still writes the local uri. */
    var uriNeedsUpdate = true
    /** The home tab the task came from ("explore", "discover", "trending"), and its event params. */
    var source: String? = null
    var extras: Bundle? = null
    /** Selection in the downloads list. */
    @JvmField var selectMode = false
    @JvmField var checked = false

    override fun equals(other: Any?) = other is DownloadTask2 && other.mediaInfo == mediaInfo

    override fun hashCode() = mediaInfo.hashCode()

    override fun toString() = "DownloadTask2(mediaInfo=$mediaInfo, links=$links)"
}
