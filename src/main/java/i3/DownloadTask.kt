package i3

import com.synerix.android.direct.cache.db.CacheInfo

/** One media download of the direct-ad cache: the file of url is saved for cacheInfo. */
data class DownloadTask(val cacheInfo: CacheInfo, val url: String?)
