package app.audio.extract

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * File helpers of the log writers (ANR log, disk log) and the one-thread dispatchers they run on.
 */
object FileUtils {

    /** One named background thread, as a coroutine dispatcher. */
    fun createThread(name: String): CoroutineDispatcher =
        Executors.newSingleThreadExecutor { Thread(it, name) }.asCoroutineDispatcher()

    /** Makes sure the file and its folders exist; false when it cannot be created. */
    fun prepareFile(path: String): Boolean {
        val file = File(path)
        if (file.exists()) return true
        file.parentFile?.mkdirs()
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /** Creates the (empty) file and its folders when it is missing. */
    fun createFile(path: String): Boolean = prepareFile(path)

    fun delete(path: String?): Boolean = path != null && File(path).delete()

    fun getParentPath(path: String): String? = File(path).parent
}
