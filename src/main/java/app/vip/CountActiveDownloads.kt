/*
 * Counts tasks in the download list whose status is PENDING or RUNNING. For example, running,
 * pending and completed tasks give 2, and an empty list gives 0. Input that is not a
 * CopyOnWriteArrayList of DownloadTask2 throws ClassCastException.
 */
package app.vip

import com.liulishuo.okdownload.StatusUtil
import app.download.DownloadHelper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Lambda
import task.DownloadTask2

internal object CountActiveDownloads : Lambda<Int>(1), Function1<Any?, Int> {
    override fun invoke(activeMissions: Any?): Int {
        activeMissions as CopyOnWriteArrayList<*>
        var count = 0
        for (task in activeMissions) {
            val status = DownloadHelper.getStatus(task as DownloadTask2)
            if (status == StatusUtil.Status.PENDING || status == StatusUtil.Status.RUNNING) {
                count++
            }
        }
        return count
    }
}
