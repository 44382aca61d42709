package downloader

import android.content.Context
import app.data.InsDataRepository
import app.download.DownloadHelper
import task.DownloadTask2

/** Starts downloads picked on the batch screens, and remembers the texts shared into the app that were already handled. */
object DownloadLauncher {
    val handledTexts: MutableSet<String> = HashSet()

    fun start(context: Context, task: DownloadTask2) {
        DownloadHelper.getInstance(context).startDownload(task, InsDataRepository.currentSessionId())
    }
}
