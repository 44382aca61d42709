package ads.interstitial

/**
 * Wraps a string tag naming where a flow was entered; NONE is simply null, not a tagged instance.
 */
class EntryPoint(val value: String) {
    companion object {
        val NONE: EntryPoint? = null
        val HOME_DOWNLOAD = EntryPoint("home_download")
        val HOME_HISTORY = EntryPoint("home_history")
        val DOWNLOAD_HISTORY = EntryPoint("download_history")
    }
}
