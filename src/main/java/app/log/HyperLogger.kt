/*
 * A singleton that holds the LoggerConfig, plants the Logcat and disk trees on configure, exposes
 * the log directory and drains upload candidates. uploadLogs runs a loop on sendLogThread. Each
 * pass hands the first non-empty candidate file to logUploader. The loop ends when no candidate is
 * left or when the same file comes back twice in a row. The volatile isUploading flag makes calls
 * that arrive during a pass log and return.
 */
package app.log

import logging.Logger
import app.logstore.LogThreads
import com.synerix.android.appcontext.AppContextHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object HyperLogger {

    @Volatile
    private var isUploading = false

    private val configLazy = lazy { LoggerConfig() }

    val config by configLazy

    /**
     * The action mutates the single lazily created config before trees are planted. Each call
     * plants new trees according to the flags at that moment.
     */
    fun configure(action: LoggerConfig.() -> Unit) {
        HyperLogger.config.run(action)
        if (HyperLogger.config.enableLogcat) {
            Logger.plant(Logger.LogcatTree())
        }
        if (HyperLogger.config.enableDiskLog) {
            Logger.plant(DiskLogTree())
        }
        Logger.tag(TAG).log { "config: ${HyperLogger.config}, treeCount=${Logger.treeCount}" }
        // Starts an upload pass right away, so candidate files already in the directory are sent
        // without waiting for a new batch.
        HyperLogger.uploadLogs()
    }

    val logDir: File
        get() {
            // Built again on every access and followed by mkdirs, so every caller gets a directory
            // that has been created.
            val logDir = File(AppContextHolder.appContext.getExternalFilesDir(null), "hyper-logs")
            logDir.mkdirs()
            return logDir
        }

    const val TAG = "HyperLogger"

    fun uploadLogs() {
        if (isUploading) {
            Logger.tag(TAG).log { "already uploading logs, return" }
            return
        }
        CoroutineScope(LogThreads.sendLogThread).launch {
            Logger.tag(TAG).log { "---------------Upload start---------------" }
            isUploading = true
            var lastUploadFile: File? = null
            while (true) {
                val uploadCandidate = logDir.run {
                    listFiles(LogFileFilter.uploadCandidateFilter)
                        ?.firstOrNull()?.takeIf { it.isFile && it.exists() && it.length() > 0 }
                }
                // Comparing with the previous file stops the loop when the uploader leaves a
                // candidate in place; without this check the same file would be offered forever.
                if (uploadCandidate == null || lastUploadFile == uploadCandidate) {
                    isUploading = false
                    Logger.tag(TAG).log { "---------------Upload finish---------------" }
                    break
                }
                // With no logUploader set, nothing is sent. The next pass then sees the same file
                // and ends the loop.
                config.logUploader?.upload(uploadCandidate)
                lastUploadFile = uploadCandidate
            }
        }
    }

}
