package app.log

import android.util.Log
import app.upload.LogUploader
import com.synerix.android.appcontext.AppContextHolder
import java.util.concurrent.TimeUnit

/**
 * The default batch is 2 * 1024 * 1024 = 2,097,152 bytes, disk logging keeps WARN and above, and
 * files expire after 3 days.
 */
data class LoggerConfig(

    /**
     * Android Studio Logcat logging.
     * Defaults to `false`.
     */
    var enableLogcat: Boolean = false,

    /**
     * Obtain and store locally in the form of disk files
     */
    var enableDiskLog: Boolean = false,

    var userId: String = "",

    var storageBucket: String = "",

    // size of the logging file above which a batch is prepared for upload
    var batchFileSize: Long = 2 * 1024 * 1024,

    // After this time there is no upload and it will be deleted
    var expiredTimeMs: Long = TimeUnit.DAYS.toMillis(3),

    var diskLogMinLevel: Int = Log.WARN,

    // custom upload impl
    var logUploader: LogUploader? = null,

    var logHeaderFactory: Any? = null,

    ) {
    companion object {
        private val appVersion by lazy {
            // This is computed once; if the package lookup throws, the fallback text is used.
            runCatching {
                AppContextHolder.appContext.packageManager.getPackageInfo(
                    AppContextHolder.appContext.packageName,
                    0
                ).versionName
            }.getOrDefault("App-Version-Unknown")
        }
    }
}
