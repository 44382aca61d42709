/*
 * Rebuilds every task from the database, restarts unfinished ones and publishes the list; any
 * exception is printed and no list is posted.
 */
package app.download

import android.content.Context
import com.synerix.android.downloads.db.MediaInfoDatabase2
import java.util.concurrent.CopyOnWriteArrayList
import task.DownloadTask2

internal suspend fun DownloadStore2.fetchAll(
    context: Context,
    userName: String?
) {
    try {
        val links =
            MediaInfoDatabase2.getInstance(context.applicationContext).mediaInfoDao()
                .getAll()
        val taskList =
            MediaInfoDatabase2.getInstance(context.applicationContext).taskDao()
                .getAll()
        // Each task takes the links whose source equals its own; links that match no task are
        // dropped.
        val allTasks: List<DownloadTask2> = taskList.map { mediaInfo ->
            DownloadTask2(mediaInfo).also { task ->
                task.links.addAll(links.filter { linkInfo -> linkInfo.source == mediaInfo.source })
            }
        }
        // Restarting first means that started tasks already carry their download context when the
        // list is posted.
        restartPending(context, allTasks, userName)
        taskListLiveData.postValue(CopyOnWriteArrayList<DownloadTask2>(allTasks))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
