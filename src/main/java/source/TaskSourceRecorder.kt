package source

import task.DownloadTask2

/** Records on a task which page it was started from. */
object TaskSourceRecorder {
    fun record(task: DownloadTask2, source: String?) {
        task.source = source
    }
}
