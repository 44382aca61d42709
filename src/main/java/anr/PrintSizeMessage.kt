/*
 * On each invoke, returns text with the log file's size in whole KB and the monitor's isUpload
 * value, both read at that moment.
 */
package anr

import java.io.File

class PrintSizeMessage(private val file: File, private val monitor: AnrMonitor2) : () -> Any {
    override fun invoke(): Any = "CheckAnr:: stopPrint: 长度：${file.length() / 1024} isUpload: ${monitor.isUpload}"
}
