/*
 * Writes timestamped lines to one log file on a single background thread. When the file grows past
 * one megabyte it is moved to a ".1" backup and a new file is started. The constructor creates the
 * file. Each write builds its line on the caller's thread, and the executor appends it using a
 * FileWriter that is opened on first use. Only that executor thread reads or replaces writer.
 */
package anr

import app.audio.extract.FileUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AnrLogWriter(var saveFilePath: String) {

    private var writer: FileWriter? = null

    private val maxSize = 1024 * 1024 * 1L
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private var backupFilePath = "$saveFilePath.1"
    private var dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.CHINA)


    init {

        FileUtils.prepareFile(saveFilePath)
    }

    /**
     * Appends "<time><tag><message>" as one line, on the writer's own thread. Past [maxSize] the
     * file becomes the backup and a new one starts. isForce flushes the line to disk at once.
     */
    fun write(tag: String, isForce: Boolean = false, message: () -> String) {
        // The time and the message are both taken when write is called, so a line's timestamp is
        // the moment of the call, not the moment the executor gets to it.
        val line = dateFormat.format(Date()) + tag + message() + "\n"
        executor.execute {
            try {
                val file = File(saveFilePath)
                // The size is checked before the line is appended, so the file can end up bigger
                // than maxSize by one line.
                if (file.length() > maxSize) {
                    // The cached writer must be closed and dropped before the rename. Otherwise it
                    // would keep writing into the renamed backup file.
                    writer?.close()
                    writer = null
                    File(backupFilePath).delete()
                    file.renameTo(File(backupFilePath))
                    FileUtils.prepareFile(saveFilePath)
                }
                val out = writer ?: FileWriter(saveFilePath, true).also { writer = it }
                out.write(line)
                if (isForce) out.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
