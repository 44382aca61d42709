/*
 * Deletes, sizes and checks the existence of files named by a content URI, a file URL or a plain
 * path. Each method branches the same way: content URIs go through the ContentResolver, file URLs
 * become a File built from the URI path, and anything else is used as a filesystem path. Query
 * failures are caught and read as "absent", so callers get false, 0 or a silent no-op instead of
 * an exception. anyFileExists reuses fileExists for each entry.
 */
package media.download

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore.Downloads
import android.provider.OpenableColumns
import android.webkit.URLUtil.isContentUrl
import android.webkit.URLUtil.isFileUrl
import androidx.core.net.toUri
import logging.Logger
import java.io.File

object MediaFileUtils {

    @JvmStatic
    fun deleteFile(context: Context, fileStr: String?) {
        if (fileStr.isNullOrEmpty()) return

        // Content URIs are deleted through the resolver only on Q and above. On older versions
        // they reach the final branch and are treated as a path.
        if (SDK_INT >= Build.VERSION_CODES.Q && isContentUrl(fileStr)) {
            MediaStoreWriter.run {
                val uri = fileStr.toUri()
                // A failed query is treated like a missing entry
                val cursor: Cursor? = try {
                    context.contentResolver.query(uri, null, null, null, null)
                } catch (e: Exception) {
                    null
                }
                // use closes the cursor even when delete throws. The delete runs only when the
                // query returned at least one row.
                cursor.use {
                    if (it != null && it.moveToFirst()) {
                        try {
                            // The returned count of removed rows is only logged; a failing delete
                            // is printed and ignored.
                            val fileDelete = context.contentResolver.delete(uri, null, null)
                            Logger.d(DeleteLogMessage(fileDelete))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else if (isFileUrl(fileStr)) {
            val uri: Uri = fileStr.toUri()
            var file: File? = null

            if (uri != null) {
                val path: String? = uri.path
                if (path != null) {
                    file = File(path)
                }
            }

            // The result of delete is not checked, so a failed removal goes unnoticed.
            if (file != null && file.exists()) {
                file.delete()
            }
        } else {
            val file = File(fileStr)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    @JvmStatic
    fun getFileSize(context: Context, fileStr: String?): Long {
        // Null or empty input, and every failure below, yields 0 rather than an exception.
        if (fileStr.isNullOrEmpty()) return 0L
        try {
            if (isContentUrl(fileStr)) {
                val uri = fileStr.toUri()
                val cursor: Cursor? = try {
                    context.contentResolver.query(uri, null, null, null, null)
                } catch (e: Exception) {
                    null
                }
                cursor.use {
                    // A null cursor returns 0; use still handles the null safely.
                    if (cursor == null) return 0L
                    // The result of moveToFirst is ignored. On an empty cursor, getLong throws and
                    // the outer catch returns 0.
                    cursor.moveToFirst()

                    // The column is chosen by substring anywhere in the lowercased URI. For
                    // example, ".../video/media/12" reads Downloads.SIZE, while ".../document/5"
                    // reads OpenableColumns.SIZE.
                    val columnName =
                        if (fileStr.lowercase().contains("video") || fileStr.lowercase()
                                .contains("audio")
                        ) {
                            Downloads.SIZE
                        } else {
                            OpenableColumns.SIZE
                        }
                    // A missing column throws IllegalArgumentException, which ends as 0.
                    val index = cursor.getColumnIndexOrThrow(columnName)
                    return cursor.getLong(index)
                }
            } else if (isFileUrl(fileStr)) {
                val path: String? = fileStr.toUri().path
                val file = if (path != null) File(path) else null
                // Directories and missing files give 0 because isFile is false for them.
                return if (file != null && file.isFile) file.length() else 0L
            } else {
                val file = File(fileStr)
                return if (file.isFile) file.length() else 0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        } catch (e: Error) {
            e.printStackTrace()
            return 0L
        }
    }

    @JvmStatic
    fun anyFileExists(context: Context, fileStrList: List<String>?): Boolean {
        // Stops at the first entry that exists. A null or empty list is false.
        if (fileStrList.isNullOrEmpty()) return false
        fileStrList.forEach {
            if (fileExists(context, it)) return true
        }
        return false
    }

    @JvmStatic
    fun fileExists(context: Context, fileStr: String?): Boolean {
        if (fileStr.isNullOrEmpty()) return false
        // A content URI counts as existing only if its query returns at least one row. A query
        // that throws counts as missing.
        return if (isContentUrl(fileStr)) {
            val cursor: Cursor? = try {
                context.contentResolver.query(fileStr.toUri(), null, null, null, null)
            } catch (e: Exception) {
                null
            }
            cursor.use {
                it != null && it.moveToFirst()
            }
        } else if (isFileUrl(fileStr)) {
            val file: File? = fileStr.toUri().path?.let { File(it) }
            file != null && file.isFile && file.exists()
        } else {
            val file = File(fileStr)
            file.isFile && file.exists()
        }
    }
}
