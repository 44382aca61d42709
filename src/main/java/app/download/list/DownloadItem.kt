package app.download.list

import task.DownloadTask2

/**
 * adConfig may be null; enabled defaults to false.
 */
class DownloadItem(
    val adConfig: DownloadTask2?,
    val enabled: Boolean = false
)
