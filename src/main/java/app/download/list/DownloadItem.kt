package app.download.list

import task.DownloadTask2

/**
 * item may be null; ad defaults to false.
 */
class DownloadItem(
    @JvmField val item: DownloadTask2?,
    val ad: Boolean = false
)
