/*
 * Holds download tasks process-wide for the UI as LiveData, plus sets of source ids that
 * DownloadHelper.startDownload reads to label analytics events. taskListLiveData holds the shown
 * task list as a CopyOnWriteArrayList, so readers can iterate it while it changes. deleteTask
 * persists a task and its links and puts it at the head of that list. removeTasks takes tasks out
 * and posts them to pendingTasksLiveData. restartPending restarts unfinished tasks through
 * DownloadHelper.
 */
package app.download

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.observer.ObserverRegistry
import com.synerix.android.downloads.db.MediaInfoDatabase2
import com.liulishuo.okdownload.core.cause.EndCause
import java.util.concurrent.CopyOnWriteArrayList
import task.DownloadTask2

object DownloadStore2 {
     val currentTask = MutableLiveData<DownloadTask2>()
     val selectedTask = MutableLiveData<DownloadTask2>()
     val currentUrl = MutableLiveData<String>()
     val refreshFlag = MutableLiveData<Boolean>()
     val latestTask = MutableLiveData<DownloadTask2>()
     /**
      * These sets hold mediaInfo.source values; membership picks the share, post or detail
      * analytics labels.
      */
     val sharedIds = HashSet<String>()
     val postIds = HashSet<String>()
     @JvmField val detailIds = HashSet<String>()
    val pendingTasksLiveData = MediatorLiveData<List<DownloadTask2>>()

    // On Wi-Fi every unfinished task is restarted, otherwise only the first unfinished one.
    internal fun restartPending(
        context: Context,
        allTasks: List<DownloadTask2>,
        userName: String?
    ) {
        // Nothing restarts when there are no tasks or no connected active network.
        if (allTasks.isNotEmpty()) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connected = cm.activeNetworkInfo?.isConnected == true
            if (connected) {
                val cm =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isWifi = cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
                if (isWifi) {
                    allTasks
                        .filter { it.mediaInfo.endCause != EndCause.COMPLETED.ordinal }
                        .forEach {
                            // isPending is cleared before each start.
                            it.isPending = false
                            DownloadHelper.getInstance(context).startDownload(it, userName)
                        }
                } else {
                    allTasks
                        .firstOrNull { it.mediaInfo.endCause != EndCause.COMPLETED.ordinal }
                        ?.let { task ->
                            task.isPending = false
                            DownloadHelper.getInstance(context).startDownload(task, userName)
                        }
                }
            }
        }
    }

    val taskListLiveData = MediatorLiveData<CopyOnWriteArrayList<DownloadTask2>>()

    /**
     * Persists the task row and each link row, makes the task current, puts it at the head of the
     * list and dispatches it; setValue means this must run on the main thread.
     */
    fun deleteTask(context: Context, task: DownloadTask2) {
        MediaInfoDatabase2.getInstance(context).taskDao().insert(task.mediaInfo)
        task.links.forEach {
            MediaInfoDatabase2.getInstance(context).mediaInfoDao().insert(it)
        }
        currentTask.setValue(task)
        val taskList = taskListLiveData.getValue() ?: CopyOnWriteArrayList<DownloadTask2>()
        taskList.add(0, task)
        taskListLiveData.setValue(taskList)
        ObserverRegistry.dispatch(1, task)
    }

    fun removeTasks(tasks: List<DownloadTask2>) {
        // A missing list becomes an empty one, and removal compares tasks by equality through a
        // set.
        val taskList = (taskListLiveData.getValue() ?: CopyOnWriteArrayList<DownloadTask2>())
        taskList.removeAll(tasks.toSet())
        tasks.forEach {
            // A selected task that is removed is cleared.
            if (selectedTask.getValue() == it) {
                selectedTask.postValue(null)
            }
        }
        // The removed tasks are published before the shrunken list. deleteTasks runs this on a
        // background dispatcher, so the values are posted.
        pendingTasksLiveData.postValue(tasks)
        taskListLiveData.postValue(taskList)
    }
}
