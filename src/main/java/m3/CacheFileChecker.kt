package m3

import android.content.Context
import java.io.File

/** A cached ad media counts only while its file is still on disk. */
object CacheFileChecker {
    fun isCached(context: Context, path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
