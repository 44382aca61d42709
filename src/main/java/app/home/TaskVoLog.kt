/*
 * Supplies the log message printing the selected download task each time it changes.
 */
package app.home

import task.DownloadTask2 as DownloadTask

class TaskVoLog(private val taskVO: DownloadTask) : () -> String {

    override fun invoke(): String {
        return "updateTaskLiveData: taskVO: $taskVO"
    }
}
