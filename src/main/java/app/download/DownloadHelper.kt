/*
 * Application-wide singleton that runs media downloads through OkDownload and keeps the database,
 * local files and DownloadStore2 in step with them. The init block installs the global OkDownload
 * instance with a resumable file strategy before any method here calls OkDownload.with().
 * startDownload logs analytics, binds one OkDownload task per link of a DownloadTask2 into a
 * DownloadContext, stores that context on the task and starts it in parallel. deleteDownloadTask
 * removes rows and files, then cancelAndRemoveTaskData stops the context and clears breakpoints.
 * getStatus folds the task, link or live task states into one status.
 */
package app.download

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.CookieManager
import android.webkit.URLUtil
import app.data2.LinkInfo
import app.download.strategy.ResumableProcessFileStrategy
import app.ui.EventLogger
import app.ins.parser.MediaCache
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.kotlin.listener.createDownloadContextListener
import download.DownloadTaskListener
import logging.Logger2
import instagram.url.classifyUrl
import java.io.File
import java.util.regex.Pattern
import media.download.MediaFileUtils
import task.DownloadTask2

/**
 * Only getInstance constructs this, passing the application context, so there is one helper and
 * one OkDownload setup per process.
 */
class DownloadHelper private constructor(val context: Context) {

    init {
        val builder = OkDownload.Builder(context)
            .processFileStrategy(ResumableProcessFileStrategy())
        // setSingletonInstance fails if a global OkDownload already exists; the exception is
        // printed and that existing instance stays in use.
        try {
            OkDownload.setSingletonInstance(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the task row first, then its link files and rows; a null task is ignored, and any
     * other task always leaves DownloadStore2's list.
     */
    fun deleteDownloadTask(task: DownloadTask2?) {
        if (task == null) return
        MediaInfoDatabase2.getInstance(context).taskDao().delete(task.mediaInfo)
        // A task with no links in memory falls back to the link rows stored under its source.
        val linkInfos = task.links.ifEmpty {
            findSegmentsByUrl(task)
        }
        if (linkInfos.isNotEmpty()) {
            // Audio links keep their file under audioUri, all others under localUri; a failed
            // non-audio delete is printed and the loop moves on.
            if (task.mediaInfo.type == "audio") {
                for (linkInfo in linkInfos) {
                    MediaFileUtils.deleteFile(context, linkInfo.audioUri)
                }
            } else {
                for (linkInfo in linkInfos) {
                    try {
                        MediaFileUtils.deleteFile(context, linkInfo.localUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Stops the running context and clears breakpoints before the link rows are deleted,
            // while linkInfos still hold the local URIs.
            cancelAndRemoveTaskData(task, linkInfos)
            MediaInfoDatabase2.getInstance(context).mediaInfoDao().delete(linkInfos)
        }
        DownloadStore2.removeTasks(listOf(task))
    }

    /**
     * Starts every link of the task as one parallel OkDownload context. Restored tasks log only
     * the story or post event, not the start events below.
     */
    fun startDownload(task: DownloadTask2, userName: String?) {
        val detail = DownloadStore2.detailIds.contains(task.mediaInfo.source)
        val bundle = Bundle().apply {
            putInt("isDetail", if (detail) 1 else 0)
        }
        // Story events win over post events: a cached source logs storyDown_start, a source in
        // postIds logs postDown_start, and any other source logs neither.
        if (MediaCache.isCached(task.mediaInfo.source)) {
            FirebaseAnalytics.getInstance(context).logEvent("storyDown_start", bundle)
            EventLogger.logEvent("storyDown_start", bundle, Logger2)
        } else if (DownloadStore2.postIds.contains(task.mediaInfo.source)) {
            FirebaseAnalytics.getInstance(context).logEvent("postDown_start", bundle)
            EventLogger.logEvent("postDown_start", bundle, Logger2)
        }
        if (!task.isRestored) {
            val bundle2 = Bundle().apply {
                putString("type", if (task.mediaInfo.type == "video") "video" else "picture")
                // from is share for sources in sharedIds, else web when mediaInfo.from is 1, else
                // link; species is added only for non-web sources.
                val fromVal = if (DownloadStore2.sharedIds.contains(task.mediaInfo.source)) {
                    "share"
                } else {
                    if (task.mediaInfo.from == 1) "web" else "link"
                }
                putString("from", fromVal)
                if (task.mediaInfo.from != 1) {
                    putString("species", classifyUrl(task.mediaInfo.source))
                }
            }
            FirebaseAnalytics.getInstance(context).logEvent("ins_download_start", bundle2)
            EventLogger.logEvent("ins_download_start", bundle2, Logger2)
            // If CookieManager throws, the empty cookie counts as not logged in.
            val cookie = try {
                CookieManager.getInstance().getCookie("https://www.instagram.com/")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Logged in only when the cookie carries a non-empty session id.
            val isNoLogin = if (cookie.isNullOrEmpty()) {
                true
            } else {
                // The group runs up to the next ';' or the end. For "sessionid=abc; x=1; y=2" it
                // captures "abc", and only its emptiness matters.
                val matcher = Pattern.compile(".*sessionid=([^;]*).*").matcher(cookie)
                !(matcher.matches() && !matcher.group(1).isNullOrEmpty())
            }
            if (isNoLogin) {
                FirebaseAnalytics.getInstance(context).logEvent("nologin_ins_download_start", null)
                EventLogger.logEvent("nologin_ins_download_start", null, Logger2)
            }
        }
        Logger2.log(UserNameLogMessage(userName))
        // Progress callbacks for the whole context come at least 1500 ms apart.
        val taskSet = DownloadContext.QueueSet()
            .setMinIntervalMillisCallbackProcess(1500).commit()
        // Each link gets an output URI: an existing local file is reused, otherwise a new URI is
        // built from the URL's last path segment. A URL with no path gets a null URI, and that
        // link is skipped.
        task.links.forEach {
            var uri: Uri? = null
            if (!MediaFileUtils.fileExists(context, it.localUri)) {
                val lastPathSegment = Uri.parse(it.url).lastPathSegment
                if (!lastPathSegment.isNullOrEmpty()) {
                    uri = DownloadFileHelper.buildOutputUri(
                        lastPathSegment,
                        it.type,
                        userName,
                        context
                    )
                }
            } else {
                uri = parseUri(it.localUri)
            }
            Logger2.log(UriLogMessage(uri))
            if (uri != null) {
                // This builder shadows the outer task. setPassIfAlreadyCompleted lets a finished
                // file end without downloading again, and each file uses one connection.
                val task = DownloadTask.Builder(it.url, uri)
                    .setPassIfAlreadyCompleted(true)
                    .setConnectionCount(1)
                taskSet.bind(task)
            }
        }
        val downloadContext = taskSet.setListener(
            createDownloadContextListener(null, DownloadCompleteHandler(task, this))
        ).build()
        // Stored so cancelAndRemoveTaskData and getStatus can reach the live OkDownload tasks.
        task.downloadContext = downloadContext
        downloadContext.startOnParallel(DownloadTaskListener(context, task))
    }

    /**
     * Matches link rows against the task's source string through findByUrl.
     */
    fun findSegmentsByUrl(task: DownloadTask2): List<LinkInfo> {
        return MediaInfoDatabase2.getInstance(context).mediaInfoDao()
            .findByUrl(task.mediaInfo.source)
    }

    fun parseUri(str: String?): Uri? {
        if (str == null) return null
        return if (str.isEmpty()) {
            null
        } else if (URLUtil.isContentUrl(str) || URLUtil.isFileUrl(str)) {
            Uri.parse(str)
        } else {
            Uri.fromFile(File(str))
        }
    }

    /**
     * Stops the task's context and removes the breakpoint records of its downloads. With live
     * OkDownload tasks their ids are used directly. Without them, each link's task is rebuilt from
     * its URL and local URI, since OkDownload derives the id from those, so the id matches the
     * stored breakpoint.
     */
    fun cancelAndRemoveTaskData(task: DownloadTask2, linkInfos: List<LinkInfo>) {
        task.downloadContext?.stop()
        val tasks =
            task.downloadContext?.tasks ?: emptyArray<com.liulishuo.okdownload.DownloadTask>()
        // Covers a task with no context, or a context with no tasks, as for a task read back from
        // the database.
        if (tasks.isEmpty()) {
            linkInfos.forEach {
                val localUri = it.localUri
                // Links without a local URI have nothing to clear.
                if (localUri != null) {
                    val url = it.url
                    val uri = parseUri(localUri)
                    val listener = if (uri == null) {
                        Logger2.log { "Download:: cancelAndRemoveTaskData: uri==null" }
                        null
                    } else {
                        // File and path URIs are rebuilt directly, without checking that the file
                        // exists.
                        if (!URLUtil.isContentUrl(localUri)) {
                            DownloadTask.Builder(url, Uri.parse(localUri)).build()
                        } else {
                            // A content URI is rebuilt only if the provider still returns a row
                            // for it.
                            val contentResolver = OkDownload.with().context().contentResolver
                            var cursor: Cursor? = null
                            try {
                                cursor = contentResolver.query(uri, null, null, null, null)
                            } catch (e: Exception) {
                                // A failed query leaves the cursor null, so the file counts as absent.
                            }
                            // use closes the cursor, null included; a row counts as found only
                            // when DISPLAY_NAME sits at a column index above 0.
                            val hasFound = cursor.use { c ->
                                c != null && c.moveToFirst() &&
                                    c.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME) > 0
                            }
                            if (!hasFound) {
                                Logger2.log { "Download:: cancelAndRemoveTaskData: localUri is Absent" }
                                null
                            } else {
                                DownloadTask.Builder(url, Uri.parse(localUri)).build()
                            }
                        }
                    }
                    if (listener != null) {
                        OkDownload.with().breakpointStore().remove(listener.id)
                    }
                }
            }
            // Returning here leaves the loop below to contexts that have live tasks.
            return
        }
        tasks.forEach {
            OkDownload.with().breakpointStore().remove(it.id)
        }
    }

    companion object {
        /**
         * Volatile plus the second null check inside synchronized give double-checked locking, so
         * threads racing on first use create a single helper.
         */
        @Volatile
        private var instance: DownloadHelper? = null

        fun getInstance(context: Context): DownloadHelper {
            var current = instance
            if (current == null) {
                synchronized(this) {
                    var created = instance
                    if (created == null) {
                        // The application context is kept, so the singleton holds no activity;
                        // contexts passed on later calls are ignored.
                        created = DownloadHelper(context.applicationContext)
                        instance = created
                    }
                    current = created
                }
            }
            return current!!
        }

        /**
         * Checks run in order: audio, or a completed task end cause, means COMPLETED. Without live
         * OkDownload tasks the links decide: any COMPLETED link gives COMPLETED, all ERROR gives
         * UNKNOWN, otherwise PENDING. For example, 3 links with 2 ERROR and 1 unset give PENDING.
         * A null task, or one without links, is UNKNOWN.
         */
        fun getStatus(task: DownloadTask2?): StatusUtil.Status {
            if (task?.mediaInfo?.type == "audio") {
                return StatusUtil.Status.COMPLETED
            }
            if (task?.mediaInfo?.endCause == EndCause.COMPLETED.ordinal) {
                return StatusUtil.Status.COMPLETED
            }
            val downloadIfAlreadyCompleted =
                if (task?.downloadContext == null) emptyArray() else task.downloadContext!!.tasks
            if (downloadIfAlreadyCompleted.isNullOrEmpty()) {
                val list = task?.links
                if (list.isNullOrEmpty()) {
                    return StatusUtil.Status.UNKNOWN
                }
                var endCauseErrCount = 0
                list.forEach {
                    val endCause = it.endCause
                    if (endCause == EndCause.COMPLETED.ordinal) {
                        return StatusUtil.Status.COMPLETED
                    }
                    if (endCause == EndCause.ERROR.ordinal) {
                        endCauseErrCount++
                    }
                }
                return if (endCauseErrCount == list.size) StatusUtil.Status.UNKNOWN else StatusUtil.Status.PENDING
            }
            // With live tasks, the first RUNNING or PENDING one is returned. Otherwise one
            // COMPLETED task is enough for COMPLETED, e.g. COMPLETED plus IDLE gives COMPLETED,
            // and none gives UNKNOWN.
            var completedCount = 0
            val taskCount: Int = downloadIfAlreadyCompleted.size

            for (index in 0 until taskCount) {
                val it = downloadIfAlreadyCompleted[index]
                val status = StatusUtil.getStatus(it)
                if (status == StatusUtil.Status.RUNNING || status == StatusUtil.Status.PENDING) {
                    return status
                }
                if (status == StatusUtil.Status.COMPLETED) {
                    completedCount++
                }
            }
            return if (completedCount > 0) StatusUtil.Status.COMPLETED else StatusUtil.Status.UNKNOWN
        }
    }
}
