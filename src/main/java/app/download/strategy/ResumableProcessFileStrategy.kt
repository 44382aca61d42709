/*
 * Makes the download library write through a per-block breakpoint output stream and, on
 * completion, closes each block's stream individually.
 */
package app.download.strategy

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.breakpoint.DownloadStore
import com.liulishuo.okdownload.core.file.BreakpointOutputStream
import com.liulishuo.okdownload.core.file.MultiPointOutputStream
import com.liulishuo.okdownload.core.file.ProcessFileStrategy

class ResumableProcessFileStrategy : ProcessFileStrategy() {
    override fun completeProcessStream(processOutputStream: MultiPointOutputStream, task: DownloadTask) {
        // Close the stream of every block, one by one.
        if (processOutputStream is BreakpointOutputStream) {
            processOutputStream.blockIndexes.forEach {
                // A failure closing one block is printed and skipped so the remaining blocks still
                // get closed.
                try {
                    processOutputStream.close(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * completeProcessStream only closes BreakpointOutputStream instances, and this factory creates
     * exactly that type.
     */
    override fun createProcessStream(
        task: DownloadTask,
        info: BreakpointInfo,
        store: DownloadStore
    ): MultiPointOutputStream = BreakpointOutputStream(task, info, store)
}
