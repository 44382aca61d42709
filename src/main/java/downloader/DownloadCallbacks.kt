package downloader

/** Listeners that the screens hand to the download side. */
object DownloadCallbacks {
    /** Set by the home tab; it gets whether the download list changed. */
    var refreshListener: ((Boolean) -> Unit)? = null
}
