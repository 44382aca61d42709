package filelog

import java.io.FileWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * A log file and its settings; app.tasks.DispatchRunnable (kind 15) appends each line on [executor],
 * moving the file to [backupPath] once it is larger than [maxSize].
 */
class LogFileWriter(val filePath: String, val backupPath: String = "$filePath.1", val maxSize: Long = 1024 * 1024L) {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val dateFormat: DateFormat? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.US)
    var fileWriter: FileWriter? = null
}
