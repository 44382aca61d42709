/*
 * Builds a log line holding the task's string form, only when invoked.
 */
package app.batch

import task.DownloadTask2

internal class DownloadTaskLogMessage(private val task: DownloadTask2) : () -> String {

    override fun invoke(): String {
        return "Personal:: downloadCollect: taskVO: $task"
    }
}
