/*
 * Builds the message from taskVo's string form only when invoked.
 */
package app.dialog2

import task.DownloadTask2

class TaskVoLogger(val taskVo: DownloadTask2) : Function0<Any> {
    override fun invoke(): Any = "Browser:: toDownload: taskVO: $taskVo"
}
