package app.audio.extract

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Renames the file in its folder to prefix + its name; the renamed file, or null when it failed. */
fun File.prefixName(prefix: String): File? {
    val target = File(parentFile, prefix + name)
    return if (renameTo(target)) target else null
}

/** Writes source into this file as a zip archive with one entry named like source. */
fun File.zipContent(source: File) {
    ZipOutputStream(outputStream().buffered()).use { zip ->
        zip.putNextEntry(ZipEntry(source.name))
        source.inputStream().use { it.copyTo(zip) }
        zip.closeEntry()
    }
}
