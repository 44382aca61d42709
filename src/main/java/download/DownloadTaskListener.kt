/*
 * Connects OkDownload callbacks for one file to the app's task model, its database rows and shared
 * download state. infoReady records the total length and the local URI. progress updates the
 * downloaded bytes, a global speed tally and the selected-task value. taskEnd either re-enqueues
 * the same task with a new listener or records the end cause, logs failures and flags network
 * errors. startBytes is read when the listener is built, so each retry listener measures progress
 * from where the previous attempt stopped.
 */
package download

import android.content.Context
import android.os.Bundle
import app.download.DownloadState
import app.download.DownloadStore2
import app.ui.EventLogger
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import logging.Logger2
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import task.DownloadTask2

open class DownloadTaskListener(private val context: Context, private val taskVo: DownloadTask2) :
    DownloadListener4WithSpeed() {

    /**
     * This is the baseline for the retry rule: an attempt counts as progress only if
     * downloadedBytes ends above this value.
     */
    private val startBytes = taskVo.downloadedBytes

    override fun infoReady(
        task: com.liulishuo.okdownload.DownloadTask,
        info: BreakpointInfo,
        fromBreakpoint: Boolean,
        model: Listener4SpeedAssistExtend.Listener4SpeedModel
    ) {
        taskVo.mediaInfo.totalLength = info.totalLength
        // The flag is cleared because the URI is stored just below; taskEnd writes the URI itself
        // only while this flag is still set.
        taskVo.uriNeedsUpdate = false
        MediaInfoDatabase2.getInstance(context).taskDao().update(taskVo.mediaInfo)
        // Links are matched by URL, so with no matching link the URI is not stored even though the
        // flag was already cleared.
        taskVo.links.find { task.url == it.url }?.let {
            it.localUri = task.uri.toString()
            MediaInfoDatabase2.getInstance(context).mediaInfoDao().update(it)
        }
    }

    override fun progress(
        task: com.liulishuo.okdownload.DownloadTask,
        currentOffset: Long,
        taskSpeed: SpeedCalculator
    ) {
        taskVo.downloadedBytes = currentOffset
        val bytesPerSecond =
            taskSpeed.instantBytesPerSecondAndFlush
        // The DownloadState object is locked so that updates from different listeners do not
        // interleave. lastDownloadTime accumulates bytes per second and sessionCount counts calls;
        // for example, two calls at 500 and 700 B/s add 1200 and 2.
        synchronized(DownloadState) {
            DownloadState.lastDownloadTime += bytesPerSecond
            DownloadState.sessionCount++
        }
        // The same taskVo instance is set again on every progress call.
        DownloadStore2.selectedTask.value = taskVo
    }

    override fun taskEnd(
        task: com.liulishuo.okdownload.DownloadTask,
        cause: EndCause,
        realCause: Exception?,
        taskSpeed: SpeedCalculator
    ) {
        // Transient TLS/protocol/timeout failures are retried with a fresh listener while the
        // attempt that just ended moved the download forward
        val needRetry = cause != EndCause.COMPLETED && (realCause is SSLException || realCause is ProtocolException || realCause is SocketTimeoutException) &&
            taskVo.downloadedBytes > startBytes
        // Example: an SSLException after moving from 1000 to 5000 bytes retries, but one still at
        // 1000 falls through. The early return skips all bookkeeping below, so only the final
        // listener writes the link row and logs analytics.
        if (needRetry) {
            task.enqueue(DownloadTaskListener(context, taskVo))
            return
        }
        Logger2.instance.log { "Download:: taskEnd: ======>Task End: ${task.id}" }

        // endCause stores the EndCause ordinal, so reordering that enum changes the meaning of
        // stored values.
        taskVo.links.find { task.url == it.url }?.let {
            if (taskVo.uriNeedsUpdate) {
                it.localUri = task.uri.toString()
            }
            it.endCause = cause.ordinal
            MediaInfoDatabase2.getInstance(context).mediaInfoDao().update(it)
        }

        // String interpolation of a null cause stores the text "null" after a clean end.
        DownloadStore2.currentUrl.value = "$realCause"
        val url = task.url
        if (cause != EndCause.COMPLETED) {
            val bundle = Bundle().apply {
                putString("site", taskVo.mediaInfo.source)
                putInt("cause", cause.ordinal)
                // On a null cause, Kotlin's nullable toString yields "null" rather than throwing.
                putString("real_cause", realCause.toString())
                putString("link", url)
            }
            FirebaseAnalytics.getInstance(context).logEvent(
                "ins_download_exception",
                bundle
            )
            EventLogger.logEvent("ins_download_exception", bundle, Logger2.instance)
        }

        // This is reassigned on every end that is not retried, so a later clean end clears an
        // earlier network flag.
        taskVo.networkError = realCause is UnknownHostException || realCause is SocketException
    }

    /**
     * The per-block and connection callbacks are left empty; only whole-task events update state.
     */
    override fun blockEnd(
        task: com.liulishuo.okdownload.DownloadTask,
        blockIndex: Int,
        info: BlockInfo,
        blockSpeed: SpeedCalculator
    ) {
    }

    override fun connectEnd(
        task: com.liulishuo.okdownload.DownloadTask,
        blockIndex: Int,
        responseCode: Int,
        responseHeaderFields: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun connectStart(
        task: com.liulishuo.okdownload.DownloadTask,
        blockIndex: Int,
        requestHeaderFields: MutableMap<String, MutableList<String>>
    ) {
    }

    override fun progressBlock(
        task: com.liulishuo.okdownload.DownloadTask,
        blockIndex: Int,
        currentBlockOffset: Long,
        blockSpeed: SpeedCalculator
    ) {
    }

    override fun taskStart(task: com.liulishuo.okdownload.DownloadTask) {
    }
}
