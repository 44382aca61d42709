/*
 * Applies one download-task event to DownloadListFragment's list when run. Type 0 means a task was
 * added, and every other type refreshes a single existing row through refreshTaskItem. Both
 * branches expect payload to be a DownloadTask2 and fail with a cast exception otherwise.
 */
package app.download.list

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import task.DownloadTask2
import logging.Logger2
import app.util2.AnalyticsLogger.LogEventMessage
import app.download.list.DownloadListFragment.AddTaskLogger
import app.download.list.DownloadListFragment.CompleteTaskLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.App

class TaskUpdateRunnable(
    private val payload: Any?,
    private val owner: DownloadListFragment,
    private val type: Int
) :
    Runnable {
    override fun run() {
        when (type) {
            UPDATE_TYPE_ADDED -> {
                val task = payload as DownloadTask2
                Logger2.d(AddTaskLogger(task))
                // autoRefresh is cleared before logging, so first_download is sent only once until
                // the flag is set again. The time is in whole seconds since App.startTime, so
                // 12,500 ms logs 12.
                if (owner.autoRefresh) {
                    owner.autoRefresh = false
                    val t = (SystemClock.elapsedRealtime() - App.startTime) / 1000
                    val context: Context? = owner.context
                    val bundle = Bundle()
                    bundle.putLong("time", t)
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("first_download", bundle)
                        Logger2.d(LogEventMessage("first_download", bundle))
                    }
                }
                val adapter = owner.adapter
                if (adapter != null) {
                    // The task goes to the top of the adapter's existing list and duplicates are
                    // skipped; if no list was ever submitted, the task is not shown.
                    if (adapter.taskList?.contains(task) != true) {
                        val taskList = adapter.taskList
                        if (taskList != null) {
                            taskList.add(0, task)
                            adapter.submitList(taskList)
                        }
                    }
                }
                // Scrolls to the top so the newest row is visible.
                val count = owner.adapter?.itemCount ?: 0
                if (count > 0) {
                    owner.binding?.recyclerList?.smoothScrollToPosition(0)
                }
            }

            else -> {
                val task = payload as DownloadTask2
                Logger2.d(CompleteTaskLogger(task))
                owner.refreshTaskItem(task)
            }


        }
    }

    companion object {
        private const val UPDATE_TYPE_ADDED = 0
    }
}
