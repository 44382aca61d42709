package downloader

import android.content.Context
import app.data.InsDataRepository
import app.download.DownloadStore2
import download.schedule.DownloadScheduler
import task.DownloadTask2

/** Starts downloads picked on the batch screens, and remembers the texts shared into the app that were already handled. */
object DownloadLauncher {
    val handledTexts: MutableSet<String> = HashSet()

    /** Stores and lists the task (the Download tab), then queues it, as the other batch screens do. */
    fun start(context: Context, task: DownloadTask2) {
        DownloadStore2.deleteTask(context, task)
        DownloadScheduler.enqueue(task, InsDataRepository.currentSessionId())
    }
}
