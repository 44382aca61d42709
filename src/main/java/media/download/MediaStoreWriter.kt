/*
 * Creates MediaStore entries for downloads and maps file names to MIME types. insertDownload picks
 * the audio, video or image collection from the type argument and the MIME type from getMimeType.
 * It fills in the display name, MIME type, a relative path under the standard music, movies or
 * pictures folder plus SaveDirectory.FOLDER_NAME, and the current time. It then hands the values
 * to insert, which returns the new row's URI or null. Each result, including null, is logged
 * through InsertLogMessage.
 */
package media.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import logging.Logger

internal object MediaStoreWriter {
    val MIME_TYPES = hashMapOf<String, String>(
        ".3gp" to "video/3gpp",
        ".apk" to "application/vnd.android.package-archive",
        ".aac" to "audio/aac",
        ".asf" to "video/x-ms-asf",
        ".avi" to "video/x-msvideo",
        ".bin" to "application/octet-stream",
        ".bmp" to "image/bmp",
        ".webp" to "image/webp",
        ".c" to "text/plain",
        ".class" to "application/octet-stream",
        ".conf" to "text/plain",
        ".cpp" to "text/plain",
        ".doc" to "application/msword",
        ".docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        ".xls" to "application/vnd.ms-excel",
        ".xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        ".exe" to "application/octet-stream",
        ".gif" to "image/gif",
        ".gtar" to "application/x-gtar",
        ".gz" to "application/x-gzip",
        ".h" to "text/plain",
        ".htm" to "text/html",
        ".html" to "text/html",
        ".jar" to "application/java-archive",
        ".java" to "text/plain",
        ".jpeg" to "image/jpeg",
        ".jpg" to "image/jpeg",
        ".js" to "application/x-javascript",
        ".log" to "text/plain",
        ".m3u" to "audio/x-mpegurl",
        ".m4a" to "audio/mp4a-latm",
        ".m4b" to "audio/mp4a-latm",
        ".m4p" to "audio/mp4a-latm",
        ".m4u" to "video/vnd.mpegurl",
        ".m4v" to "video/x-m4v",
        ".mov" to "video/quicktime",
        ".mp2" to "audio/x-mpeg",
        ".mp3" to "audio/x-mpeg",
        ".mp4" to "video/mp4",
        ".mpc" to "application/vnd.mpohun.certificate",
        ".mpe" to "video/mpeg",
        ".mpeg" to "video/mpeg",
        ".mpg" to "video/mpeg",
        ".mpg4" to "video/mp4",
        ".mpga" to "audio/mpeg",
        ".msg" to "application/vnd.ms-outlook",
        ".ogg" to "audio/ogg",
        ".pdf" to "application/pdf",
        ".png" to "image/png",
        ".pps" to "application/vnd.ms-powerpoint",
        ".ppt" to "application/vnd.ms-powerpoint",
        ".pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        ".prop" to "text/plain",
        ".rc" to "text/plain",
        ".rmvb" to "audio/x-pn-realaudio",
        ".rtf" to "application/rtf",
        ".sh" to "text/plain",
        ".tar" to "application/x-tar",
        ".tgz" to "application/x-compressed",
        ".txt" to "text/plain",
        ".wav" to "audio/x-wav",
        ".wma" to "audio/x-ms-wma",
        ".wmv" to "video/x-ms-wmv",
        ".wps" to "application/vnd.ms-works",
        ".xml" to "text/plain",
        ".z" to "application/x-compress",
        ".zip" to "application/x-zip-compressed",
        "" to "*/*",
    )

    /**
     * Returns the content URI of the new, still empty entry, or null if the insert failed. Callers
     * must handle null before writing.
     */
    fun insertDownload(context: Context, fileName: String, type: String): Uri? {
        val uri: Uri?
        val values = ContentValues()
        val mimeType = getMimeType(fileName)

        when {
            type == "audio" -> {
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/aac")
                // The entry is placed in Music/<FOLDER_NAME>, so the current value of
                // SaveDirectory.FOLDER_NAME decides the folder.
                values.put(MediaStore.Audio.Media.RELATIVE_PATH,
                                   "${Environment.DIRECTORY_MUSIC}/${SaveDirectory.FOLDER_NAME}")
                // DATE_TAKEN is the insert time in milliseconds, not the file's own time.
                values.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
                uri = insert(
                    context,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }

            type == "video" || mimeType.contains("video") -> {
                values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Video.Media.MIME_TYPE, getMimeType(fileName))
                values.put(MediaStore.Video.Media.RELATIVE_PATH,
                                   "${Environment.DIRECTORY_MOVIES}/${SaveDirectory.FOLDER_NAME}")
                values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
                uri = insert(
                    context,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }

            else -> {
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.Media.RELATIVE_PATH,
                                   "${Environment.DIRECTORY_PICTURES}/${SaveDirectory.FOLDER_NAME}")
                values.put(MediaStore.Images.Media.MIME_TYPE, getMimeType(fileName))
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                uri = insert(
                    context,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }
        }

        Logger.d(InsertLogMessage(fileName, type, uri))
        return uri
    }

    fun getMimeType(fileName: String): String {
        val i = fileName.lastIndexOf(".")
        if (i < 0) return "*/*"

        var type = "*/*"
        val fileType = fileName.substring(i, fileName.length).lowercase()
        if (fileType.isEmpty()) return type

        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        MIME_TYPES.forEach {
            if (it.key == fileType) {
                type = it.value
            }
        }

        return type
    }

    /**
     * Any exception from the resolver, such as a permission failure, is printed and turned into
     * null. The resolver itself may also return null.
     */
    fun insert(context: Context, uri: Uri, values: ContentValues): Uri? {
        return try {
            context.contentResolver.insert(uri, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Log text built on call with the file name, the requested type and the resulting URI, which
     * is null when the insert failed.
     */
    class InsertLogMessage(
        val fileName: String,
        val type: String,
        val uri: Uri?
    ) : () -> Any {
        override fun invoke(): Any {
            return "getDownloadsUri: fileName: $fileName, type: $type, uri: $uri"
        }
    }
}
