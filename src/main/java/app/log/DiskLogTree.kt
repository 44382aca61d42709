/*
 * Writes log lines at or above the configured disk level to a file named "logging" in
 * HyperLogger.logDir, using one background coroutine per call. When that file grows past
 * batchFileSize, or an ASSERT line arrives, the file goes to a zip coroutine. That coroutine zips
 * it into a timestamped archive, passes the archive to prefixName with "upload_", deletes expired
 * files and asks HyperLogger to upload. ERROR-level lines raise a stored error counter, which is
 * reset when a batch flagged as an error batch is prepared.
 */
package app.log

import android.util.Log
import app.audio.extract.prefixName
import app.audio.extract.zipContent
import logging.Logger
import app.logstore.LogThreads
import app.logstore.getAppLogDataStore
import app.logstore.increaseErrorLogCount
import app.logstore.resetErrorLogCount
import datastore.ext.getInt
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DiskLogTree : Logger.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= HyperLogger.config.diskLogMinLevel
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Each call launches its own coroutine on saveLogThread, so the caller never waits on disk
        // I/O. Any exception inside is caught and logged at debug level instead of being thrown.
        CoroutineScope(LogThreads.saveLogThread).launch {
            runCatching {
                if (priority >= Log.ERROR) {
                    increaseErrorLogCount()
                }
                val formatLogLine = formatLogLine(priority, tag, message, t)
                HyperLogger.logDir.mkdirs()
                val tempFile = File(HyperLogger.logDir, "logging")
                tempFile.appendText(formatLogLine)
                val isLoggingFile = tempFile.length() > HyperLogger.config.batchFileSize
                // This reads as (oversized and error count above zero) or priority at least
                // ASSERT. For example, with the 2 MiB default, a 2.1 MiB file with count 3 yields
                // true, and an ASSERT line yields true even if the file is tiny.
                val isError = isLoggingFile && getAppLogDataStore().getInt("error_log_count", 0) > 0 ||
                        (priority >= Log.ASSERT)
                // Because isError can only be true without an oversized file when the line is an
                // ASSERT, a batch is prepared either on an oversized file or on an ASSERT line.
                if (isLoggingFile || isError) {
                    checkAndUpload(tempFile, isError)
                }
            }.onFailure {
                Logger.tag(HyperLogger.TAG).d(it) { "save log failed" }
            }
        }
    }

    /**
     * 单条日志的格式
     */
    private fun formatLogLine(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) = buildString {
        append(
            try {
                // A new formatter is built for each line, so the non-thread-safe SimpleDateFormat
                // is never shared between coroutines. If formatting throws, null plus " | " makes
                // the prefix the text "null | ".
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date())
            } catch (e: Exception) {
                null
            } + " | "
        )
        // Priorities outside the listed five, such as VERBOSE, are printed as their number. A line
        // looks like "<timestamp> | [ERROR]: Net: timeout".
        append(
            "[${
                when (priority) {
                    Log.DEBUG -> "DEBUG"
                    Log.INFO -> "INFO"
                    Log.WARN -> "WARN"
                    Log.ERROR -> "ERROR"
                    Log.ASSERT -> "ASSERT"
                    else -> "$priority"
                }
            }]: "
        )
        append("$tag: $message\n")
    }

    /**
     * Only resetErrorLogCount runs in the calling coroutine. The zip work is launched on
     * zipLogThread, so the save coroutine does not wait for it.
     */
    private suspend fun checkAndUpload(tempFile: File, isError: Boolean) {
        if (isError) {
            resetErrorLogCount()
        }
        CoroutineScope(LogThreads.zipLogThread).launch {
            prepareUploads()
            val targetFile = File(HyperLogger.logDir, "${System.currentTimeMillis()}.zip")
            targetFile.zipContent(tempFile)
            if (targetFile.exists()) {
                targetFile.prefixName("upload_")
            }
            deleteExpiredLogs()
            HyperLogger.uploadLogs()
        }
    }

    /**
     * A file matched by expiredFilter is deleted once lastModified plus expiredTimeMs has passed.
     * With the 3-day default, a file last modified 4 days ago is removed.
     */
    internal fun deleteExpiredLogs() {
        val expiredFiles = HyperLogger.logDir.listFiles(LogFileFilter.expiredFilter)
        expiredFiles?.forEach {
            val deathTime = it.lastModified() + HyperLogger.config.expiredTimeMs
            if (deathTime < System.currentTimeMillis()) {
                Logger.tag(HyperLogger.TAG).log { "Expired Log File: $it, death time: $deathTime" }
                it.delete()
            }
        }
    }


    internal suspend fun prepareUploads() {
        HyperLogger.logDir
            .listFiles(LogFileFilter.pendingUploadFilter)
            ?.forEach {
                // Each file matched by pendingUploadFilter is passed to prefixName with "upload_"
                // before the upload pass starts.
                it.prefixName("upload_")
            }
        // uploadLogs returns at once if a pass is already running, so this call may start nothing.
        HyperLogger.uploadLogs()
    }
}
