/*
 * Runs once every task in an okdownload DownloadContext has ended, and folds the end causes of one
 * DownloadTask2's links into a single result. It stores that result on the task's media info
 * through MediaInfoDatabase2 and publishes the task through DownloadStore2's LiveData. On success
 * it shows a toast, notifies observers, starts a media scan through DownloadFileHelper, updates
 * the shared DownloadState counters under a lock and stops the context; on failure it may show a
 * failure toast instead. It then logs analytics events whose names depend on whether the task is a
 * retry and whether it succeeded, and it reads and updates shared sets in DownloadStore2 such as
 * postIds and detailIds.
 */
package app.download

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.CookieManager
import android.widget.Toast
import task.DownloadTask2
import app.ins.parser.MediaCache
import logging.Logger2
import app.observer.ObserverRegistry
import app.ui.EventLogger
import app.util2.AnalyticsLogger
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.core.cause.EndCause
import instagram.url.classifyUrl
import instagram.video.downloader.story.saver.R
import media.download.MediaFileUtils
import java.util.regex.Pattern

/**
 * Handles download completion and updates UI/state accordingly.
 */
internal class DownloadCompleteHandler(
    private val task: DownloadTask2,
    private val downloadEnv: DownloadHelper,
) : (DownloadContext) -> Unit {

    override fun invoke(context: DownloadContext) {
        Logger2.log(AllTasksEndLogMessage)
        // -1 means no link succeeded. The task counts as completed as soon as any one link ended
        // with COMPLETED: links ending [ERROR, COMPLETED] give COMPLETED, while [ERROR, CANCELED]
        // or an empty link list keep -1.
        var cause = -1
        for (linkInfo in task.links) {
            val localCause = linkInfo.endCause
            if (localCause != null && localCause == EndCause.COMPLETED.ordinal) {
                cause = EndCause.COMPLETED.ordinal
                break
            }

        }
        // Only this combined value is stored, so a task with mixed link outcomes is recorded as
        // completed.
        task.mediaInfo.endCause = cause
        MediaInfoDatabase2.getInstance(downloadEnv.context).taskDao().update(task.mediaInfo)
        // postValue hands delivery to the main thread, so it can be called from whatever thread
        // runs this callback.
        DownloadStore2.selectedTask.postValue(task)
        if (cause == EndCause.COMPLETED.ordinal) {
            // The toast is suppressed only when the source is in postIds and from is not 1; every
            // other task, including one with from == 1, shows it.
            if (!(DownloadStore2.postIds.contains(task.mediaInfo.source) && task.mediaInfo.from != 1)) {
                val toastContext = downloadEnv.context
                // An Activity that is finishing gets no toast; a context that is not an Activity
                // always gets one.
                if (toastContext != null && (toastContext !is Activity || !toastContext.isFinishing)) {
                    Toast.makeText(toastContext, R.string.download_completed, Toast.LENGTH_SHORT).show()
                }
            }
            DownloadStore2.refreshFlag.postValue(true)
            ObserverRegistry.dispatch(2, task)
            // Posting the current list again makes its observers fire again; a null list is
            // skipped.
            val live = DownloadStore2.taskListLiveData
            val tasks = live.value
            if (tasks != null) {
                live.postValue(tasks)
            }
            DownloadFileHelper.scanDownloadedFiles(downloadEnv.context, task.links)
            val counterContext = downloadEnv.context
            // DownloadState is shared by every completion, so the counter and both lists are
            // changed together under its monitor; the application context is stored only on the
            // first completion.
            synchronized(DownloadState) {
                if (DownloadState.appContext == null) {
                    DownloadState.appContext = counterContext.applicationContext
                }
                DownloadState.downloadCount++
                for (linkInfo in task.links) {
                    val localUri = linkInfo.localUri
                    if (localUri != null) {
                        DownloadState.downloadUrls.add(localUri)
                        DownloadState.downloadIds.add(MediaFileUtils.getFileSize(counterContext, localUri))
                    }
                }
            }
            // Only the success branch stops the DownloadContext.
            context.stop()
        } else {
            // A failure toast also needs task.showFailToast, and it is then suppressed under the
            // same postIds and from rule as the success toast.
            if (task.showFailToast && !(DownloadStore2.postIds.contains(task.mediaInfo.source) && task.mediaInfo.from != 1)) {
                val toastContext = downloadEnv.context
                if (toastContext != null && (toastContext !is Activity || !toastContext.isFinishing)) {
                    Toast.makeText(toastContext, R.string.download_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // A first attempt logs the detailed events below, while a retry logs only
        // ins_download_resucc or ins_download_refail.
        if (!task.isRetry) {
            if (cause == EndCause.COMPLETED.ordinal) {
                val pref = downloadEnv.context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                // This flag in common_sp is set to true after the event is sent, so the event
                // fires only for the first successful non-retry download until the preferences are
                // cleared.
                if (!pref.getBoolean("ins_download_first_complete", false)) {
                    val ctx = downloadEnv.context
                    val map = Bundle().apply {
                        // site is left out when from == 1. The from label checks sharedIds first,
                        // so a shared source is reported as "share" even when from == 1.
                        if (task.mediaInfo.from != 1) putString("site", task.mediaInfo.source)
                        putString("type", if (task.mediaInfo.type == "video") "video" else "picture")
                        putString("from", if (DownloadStore2.sharedIds.contains(task.mediaInfo.source)) {
                            "share"
                        } else if (task.mediaInfo.from == 1) {
                            "web"
                        } else {
                            "link"
                        })
                    }

                    if (ctx != null) {
                        FirebaseAnalytics.getInstance(ctx).a.zzy("ins_download_first_complete", map)
                        EventLogger.logEvent("ins_download_first_complete", map, Logger2)
                    }
                    downloadEnv.context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putBoolean("ins_download_first_complete", true).apply()
                }
                // The checks run story first, then post, then the rest. A cached source therefore
                // logs only storyDown_complete and leaves postIds unchanged, while a post source
                // is removed from postIds after logging.
                if (MediaCache.isCached(task.mediaInfo.source)) {
                    val ctx = downloadEnv.context
                    if (ctx != null) {
                        FirebaseAnalytics.getInstance(ctx).a.zzy("storyDown_complete", null)
                        EventLogger.logEvent("storyDown_complete", null, Logger2)
                    }
                } else if (DownloadStore2.postIds.contains(task.mediaInfo.source)) {
                    val ctx = downloadEnv.context
                    if (ctx != null) {
                        FirebaseAnalytics.getInstance(ctx).a.zzy("postDown_complete", null)
                        EventLogger.logEvent("postDown_complete", null, Logger2)
                    }
                    DownloadStore2.postIds.remove(task.mediaInfo.source)
                } else {
                    val queryUrl = task.mediaInfo.source
                    queryUrl.contains("from=tag")
                }
                // detailIds loses this source after every successful first attempt, whichever
                // branch above ran.
                DownloadStore2.detailIds.remove(task.mediaInfo.source)
                AnalyticsLogger.logEvent(context = downloadEnv.context, event = "ins_download_complete", params = Bundle().apply {
                    putString("type", if (task.mediaInfo.type == "video") "video" else "picture")
                    putString("from", if (DownloadStore2.sharedIds.contains(task.mediaInfo.source)) {
                        "share"
                    } else if (task.mediaInfo.from == 1) {
                        "web"
                    } else {
                        "link"
                    })
                    // species holds the category that classifyUrl derives from the source URL.
                    putString("species", classifyUrl(task.mediaInfo.source))
                })
                // If CookieManager throws, the result is an empty string, which the check below
                // treats the same as having no cookie.
                val insCookie: String? = try {
                    CookieManager.getInstance().getCookie("https://www.instagram.com/")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // A non-empty sessionid cookie means the user is logged in
                val sessionidPattern = if (insCookie.isNullOrEmpty()) null else Pattern.compile(".*sessionid=([^;]*).*").matcher(insCookie)
                // The value runs up to the next ';' or the end of the string, so "a=1; sessionid=abc"
                // also matches.
                if (sessionidPattern == null || !sessionidPattern.matches() || sessionidPattern.group(1).isNullOrEmpty()) {
                    // This fires when there is no cookie, no sessionid entry, or an empty value,
                    // for example "sessionid=; csrftoken=x".
                    AnalyticsLogger.logEvent(context = downloadEnv.context, event = "nologin_ins_download_complete", params = null)
                }
                // Only the explore, discover and trending sources log an extra event, each with
                // task.extras as its parameters.
                if (task.source == "explore") {
                    AnalyticsLogger.logEvent(context = downloadEnv.context, event = "explore_download_complete", params = task.extras)
                } else if (task.source == "discover") {
                    AnalyticsLogger.logEvent(context = downloadEnv.context, event = "discover_download_complete", params = task.extras)
                } else if (task.source == "trending") {
                    AnalyticsLogger.logEvent(context = downloadEnv.context, event = "trending_download_complete", params = task.extras)
                }
                if (task.links.size > 1) {
                    task.links.forEach {
                        val endStatus = it.endCause ?: return@forEach
                        if (endStatus == EndCause.COMPLETED.ordinal) {
                        }
                    }
                }
            } else {
                val ctx = downloadEnv.context
                val params = Bundle().apply {
                    // In this branch cause is always -1, because any COMPLETED link leads to the
                    // other branch; unlike the success event, site is always included.
                    putInt("cause", cause)
                    putString("site", task.mediaInfo.source)
                    putString("from", if (DownloadStore2.sharedIds.contains(task.mediaInfo.source)) {
                        "share"
                    } else if (task.mediaInfo.from == 1) {
                        "web"
                    } else {
                        "link"
                    })
                }

                if (ctx != null) {
                    FirebaseAnalytics.getInstance(ctx).a.zzy("ins_download_fail", params)
                    EventLogger.logEvent("ins_download_fail", params, Logger2)
                }
                // Only story sources get an extra failure event; on failure a post source stays in
                // postIds and detailIds.
                if (MediaCache.isCached(task.mediaInfo.source)) {
                    val ctxx = downloadEnv.context
                    if (ctxx != null) {
                        FirebaseAnalytics.getInstance(ctxx).a.zzy("storyDown_fail", null)
                        EventLogger.logEvent("storyDown_fail", null, Logger2)
                    }
                }
            }
        } else {
            if (cause == EndCause.COMPLETED.ordinal) {
                val ctx = downloadEnv.context
                if (ctx != null) {
                    FirebaseAnalytics.getInstance(ctx).a.zzy("ins_download_resucc", null)
                    EventLogger.logEvent("ins_download_resucc", null, Logger2)
                }
            } else {
                val ctx = downloadEnv.context
                if (ctx != null) {
                    FirebaseAnalytics.getInstance(ctx).a.zzy("ins_download_refail", null)
                    EventLogger.logEvent("ins_download_refail", null, Logger2)
                }
            }
        }
    }
}
