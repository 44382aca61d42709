package files

import java.io.File
import java.util.zip.GZIPOutputStream

/** The first file in this folder whose name starts with prefix, or null when there is none. */
fun File.visitFiles(prefix: String): File? = listFiles()?.firstOrNull { it.isFile && it.name.startsWith(prefix) }

/** Writes this file gzip-compressed beside it as NAME.gz and returns that file; null when it fails. */
fun File.gzip(): File? = runCatching {
    val target = File(parentFile, "$name.gz")
    inputStream().use { input -> GZIPOutputStream(target.outputStream()).use { input.copyTo(it) } }
    target
}.getOrNull()
