package h3

import android.content.Context
import analytics.AdLog
import com.synerix.android.direct.cache.db.CacheInfoDatabase
import i3.DownloadTask
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Downloads the direct ads' media one at a time into cacheDir/direct_ad, then stores the file path
 * (extra) and the end cause (status 0 done, 1 failed) in the task's cache row.
 */
class CacheManager private constructor(context: Context) {
    private val appContext = context.applicationContext
    private val executor = Executors.newSingleThreadExecutor()
    private val client by lazy { OkHttpClient() }

    fun enqueue(task: DownloadTask) {
        val url = task.url ?: return
        executor.execute {
            val info = task.cacheInfo
            try {
                val dir = File(appContext.cacheDir, "direct_ad").apply { mkdirs() }
                val file = File(dir, Integer.toHexString(url.hashCode()))
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
                    body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                }
                info.extra = file.absolutePath
                info.status = 0
            } catch (e: Exception) {
                AdLog.d("direct ad cache failed: $url ${e.message}")
                info.status = 1
            }
            CacheInfoDatabase.getInstance(appContext).getCacheInfoDao().update(info)
        }
    }

    companion object {
        @Volatile
        private var instance: CacheManager? = null

        @JvmStatic
        fun get(context: Context): CacheManager =
            instance ?: synchronized(this) { instance ?: CacheManager(context).also { instance = it } }
    }
}
