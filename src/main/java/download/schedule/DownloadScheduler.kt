/*
 * Queues a one-time DownloadWorker job for a download task, with no network requirement.
 */
package download.schedule

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.synerix.android.downloads.service.DownloadWorker
import task.DownloadTask2

object DownloadScheduler {

    val pendingData = HashMap<String, Any>()

    fun enqueue(task: DownloadTask2, userName: String?) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()
        // A source of 5120 characters or more is cut to its first 5119 characters, and every link
        // gets the same cut value. For example, a 6000-character source becomes 5119 characters.
        if (task.mediaInfo.source.length >= 5120) {
            val cutSource = task.mediaInfo.source.substring(0, 5119)
            task.mediaInfo.source = cutSource
            task.links.forEach {
                it.source = cutSource
            }
        }
        val source = task.mediaInfo.source
        // The work Data carries only the source string and userName. The full task object is kept
        // in this map under the same source key, so a second task with an equal source replaces
        // the first.
        pendingData[source] = task
        val data = Data.Builder()
            .putString("source", source)
            .putString("userName", userName)
            .build()
        val workerRequest = OneTimeWorkRequest
            .Builder(DownloadWorker::class.java)
            .setInputData(data)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance()
            .enqueue(workerRequest)
    }
}
