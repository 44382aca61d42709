/*
 * Chooses where a download is written and asks the media scanner to index finished files.
 * buildOutputUri builds a unique name from a random UUID, the original extension and an optional
 * prefix, then picks a target from StorageHelper's saved-path setting. That target is either an SD
 * card document created under the tree URI stored in common_sp, or otherwise the phone location
 * from getDownloadUri. getDownloadUri uses MediaStoreWriter on API 29 and above, with a fallback
 * to the external cache directory, and uses SaveDirectory below 29. DownloadCompleteHandler calls
 * scanDownloadedFiles after a success, and it only acts below API 29.
 */
package app.download

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.text.TextUtils
import android.webkit.URLUtil
import app.data2.LinkInfo
import logging.Logger2
import app.storage.SdDocument
import media.download.MediaStoreWriter
import media.download.SaveDirectory
import storage.StorageHelper
import java.io.File
import java.util.UUID

internal object DownloadFileHelper {

    fun buildOutputUri(fileName: String, type: String, from: String?, context: Context): Uri {
        val disambiguated = buildString {
            // With the dashes stripped, the name starts with 32 hex characters.
            append(UUID.randomUUID().toString().replace("-".toRegex(), ""))
            append('.')
            // Extension after the last dot, empty when the dot is part of a directory name
            val extension = try {
                var ext = fileName
                if (!TextUtils.isEmpty(fileName)) {
                    val dotIndex = fileName.lastIndexOf(".")
                    val separatorIndex = fileName.lastIndexOf(File.separator)
                    // "clip.mp4" gives "mp4". "dir.v1/clip" gives "" because the last separator
                    // comes after the dot, and a name with no dot also gives "", leaving the final
                    // name ending in a bare '.'.
                    ext = if (dotIndex == -1 || separatorIndex >= dotIndex) "" else fileName.substring(dotIndex + 1)
                }
                ext
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            append(extension)
        }
        // With from = "story" the name becomes story_<hex>.mp4; a null or empty from leaves it
        // without a prefix.
        val finalName = if (from != null && from.isNotEmpty()) "${from}_$disambiguated" else disambiguated

        val storageType = StorageHelper.getSavedPath()
        // Any saved path other than PHONE or sdcard also uses the phone location.
        return if (storageType == "PHONE") {
            getDownloadUri(finalName, type, context)
        } else if (storageType == "sdcard") {
            val sp = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)
            val uriStr = sp.getString("local_external_sd_writable_uri", null)
            if (uriStr != null) {
                val uri = Uri.parse(uriStr)
                // The stored value is a tree URI, so it is first turned into the URI of the tree's
                // root document, and the new file is created inside that document.
                val sdCardDirectory = SdDocument(null, context, DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri)))
                val mimeType = MediaStoreWriter.getMimeType(finalName)
                var createdUri: Uri? = null
                try {
                    createdUri = DocumentsContract.createDocument(sdCardDirectory.context.contentResolver, sdCardDirectory.uri, mimeType, finalName)
                } catch (e: Exception) {
                    // creation failed; fall back to the default location below
                }
                // If the SD card document could not be created, the file falls back to the phone
                // location, so the result is never null.
                val sdDocument = if (createdUri != null) SdDocument(sdCardDirectory, sdCardDirectory.context, createdUri) else null
                if (sdDocument != null && sdDocument.uri != null) {
                    return sdDocument.uri!!
                }
                getDownloadUri(finalName, type, context)
            } else {
                getDownloadUri(finalName, type, context)
            }
        } else {
            getDownloadUri(finalName, type, context)
        }
    }

    /**
     * buildOutputUri's type arrives here as mimeType and goes to MediaStoreWriter.insertDownload;
     * below API 29 it is not used.
     */
    private fun getDownloadUri(fileName: String, mimeType: String, context: Context): Uri {
        if (Build.VERSION.SDK_INT >= 29) {
            var uri: Uri? = null
            try {
                uri = MediaStoreWriter.insertDownload(context, fileName, mimeType)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.error { "Download:: getDownloadUri: e: $e" }
            }

            if (uri != null) {
                return uri
            }
            // Reached when the MediaStore insert throws or returns null; the result is a file: URI
            // inside the external cache directory.
            val path = context.externalCacheDir?.absolutePath + File.separator + fileName
            Logger2.log { "Download:: getDownloadUri: path: $path" }
            return Uri.fromFile(File(path))
        } else {
            val directory: File? = SaveDirectory.getSaveDirectory(context)
            val file = File(directory, fileName)
            return Uri.fromFile(file)
        }
    }

    fun scanDownloadedFiles(context: Context, linkInfoList: List<LinkInfo>) {
        if (Build.VERSION.SDK_INT < 29 && linkInfoList.isNotEmpty()) {
            // The array has one slot per link and idx advances for every link, so a link without a
            // usable path leaves a null slot at its position.
            val files = arrayOfNulls<String>(linkInfoList.size)
            var idx = 0
            linkInfoList.forEach {
                val localUri = it.localUri
                if (localUri != null) {
                    // A file: URL is reduced to its path; any other string goes to the scanner
                    // unchanged.
                    if (URLUtil.isFileUrl(localUri)) {
                        val filePath = Uri.parse(localUri)?.path
                        if (!filePath.isNullOrEmpty()) {
                            files[idx] = filePath
                        }
                    } else {
                        files[idx] = localUri
                    }
                }
                ++idx
            }
            // Scans with no MIME types and no completion callback, using the application context
            // rather than the context passed in.
            MediaScannerConnection.scanFile(context.applicationContext, files, null, null)
        }
    }
}
