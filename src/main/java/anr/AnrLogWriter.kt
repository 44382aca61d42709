package anr

import app.audio.extract.FileUtils
import java.io.FileWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AnrLogWriter(var saveFilePath: String) {

    private var writer: FileWriter? = null

    private val maxSize = 1024 * 1024 * 1L
    private val executor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Fixed at construction, so "a.log" gives "a.log.1". Changing saveFilePath later does not
     * update it.
     */
    private var backupFilePath = "$saveFilePath.1"
    private var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.CHINA)


    init {

        // The file is prepared as soon as the writer is created.
        FileUtils.prepareFile(saveFilePath)
    }
}
