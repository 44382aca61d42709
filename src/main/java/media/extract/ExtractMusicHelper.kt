/*
 * Moves media between URIs and a private work folder in the external cache. resolveToFile turns a
 * local path or content URI into a readable File, copying content-URI data into the work folder
 * first. extractAudioTrack remuxes a file's audio samples into an .aac file in the same folder.
 * resolveFileUri delivers a finished file to a content, file or schemeless URI. hasAudioTrack runs
 * resolveToFile and a track scan on a background thread and reports the outcome through a
 * callback.
 */
package media.extract

import android.content.ContentResolver
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.core.net.toUri
import filecopy.UriFileUtils
import filecopy.UriFileUtils.UriInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ExtractMusicHelper {

    /**
     * Returns fileOutUri only when it is a content URL, the resolver returns a row for it, and an
     * output stream opens and takes the whole copy; otherwise it returns null. I/O errors from the
     * copy reach the caller.
     */
    @Throws(IOException::class)
    fun writeToContentUri(context: Context, fileOutUri: Uri, content: File): Uri? {
        if (!URLUtil.isContentUrl(fileOutUri.toString())) {
            return null
        }
        context.contentResolver.query(fileOutUri, null, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                FileInputStream(content).use { input ->
                    context.contentResolver.openOutputStream(fileOutUri)?.use { output ->
                        input.copyTo(output)
                        return fileOutUri
                    }
                }
            }
        }
        return null
    }

    /**
     * Copies compressed samples without decoding, so the source codec is kept inside an MPEG-4
     * container. Errors go to Crashlytics and are swallowed, and the File is returned either way,
     * so callers check that it exists and is non-empty.
     */
    fun extractAudioTrack(context: Context, videoPath: String): File? {
        val dir = getWorkDir(context)
        // A null work dir makes the File constructor use the bare name, resolved against the
        // process working directory.
        val file = File(dir, "${System.currentTimeMillis()}.aac")
        val mediaExtractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            mediaExtractor.setDataSource(videoPath)
            val trackCount = mediaExtractor.trackCount
            for (trackIdx in 0 until trackCount) {
                val format = mediaExtractor.getTrackFormat(trackIdx)
                val mine = format.getString(MediaFormat.KEY_MIME)
                if (TextUtils.isEmpty(mine)) continue
                if (mine!!.startsWith("audio/")) {
                    // 音频轨道
                    mediaExtractor.selectTrack(trackIdx)
                    // Each audio track restarts the muxer on the same path, so with several audio
                    // tracks only the last one's samples remain.
                    if (file.exists()) {
                        file.delete()
                    }
                    muxer = MediaMuxer(file.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                    muxer.addTrack(format)
                    muxer.start()
                    // Each sample must fit in 500 KB; readSampleData fills the buffer from offset
                    // 0 and returns the byte count.
                    val mi = ByteBuffer.allocate(500 * 1024)
                    val bufferInfo = MediaCodec.BufferInfo()
                    var sampleSize = 0
                    // A negative return marks the end of the track and ends the loop; flags and
                    // timestamps are copied so key frames and timing survive the remux.
                    while (mediaExtractor.readSampleData(mi, 0).also { sampleSize = it } > 0) {
                        bufferInfo.flags = mediaExtractor.sampleFlags
                        bufferInfo.offset = 0
                        bufferInfo.size = sampleSize
                        bufferInfo.presentationTimeUs = mediaExtractor.sampleTime
                        // Index 0 is valid because each muxer gets exactly one track before start.
                        muxer.writeSampleData(0, mi, bufferInfo)
                        mediaExtractor.advance()
                    }
                    mediaExtractor.unselectTrack(trackIdx)
                    muxer.stop()
                    muxer.release()
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } finally {
            try {
                mediaExtractor.release()
            } catch (ignore: Exception) {
            }
            try {
                muxer?.release()
            } catch (ignore: Exception) {
            }
        }
        return if (file.exists() && file.length() > 0) {
            file
        } else {
            file
        }
    }

    /**
     * Content URIs go through writeToContentUri, with errors mapped to null. For file or
     * schemeless URIs the file is copied over the target and then the source is deleted, which
     * acts as a move. Any other scheme gives null.
     */
    fun resolveFileUri(context: Context, file: File, outUri: Uri): Uri? {
        return if (URLUtil.isContentUrl(outUri.toString())) {
            try {
                writeToContentUri(context, outUri, file)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        } else {
            val scheme = outUri.scheme
            if (TextUtils.isEmpty(scheme) || "file" == scheme) {
                val path = outUri.path ?: return null
                val srcPath = File(path)
                try {
                    file.copyTo(srcPath, true, 8 * 1024)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
                file.delete()
                outUri
            } else {
                null
            }
        }
    }

    /**
     * Creates ins_extract_wk under the external cache on demand and returns null when no external
     * cache directory is available.
     */
    fun getWorkDir(context: Context): File? {
        val fileDir = context.applicationContext.externalCacheDir
        if (fileDir != null) {
            val workDir = File(fileDir, "ins_extract_wk")
            if (!workDir.exists()) {
                workDir.mkdirs()
            }
            return workDir
        }
        return null
    }

    /**
     * Validates first: a content URI must return a row with size, name and MIME type, and any
     * other URI must be local and name an existing regular file. A local file is returned as it
     * is. Content-URI data is copied into the work folder, and the copy is returned.
     */
    fun resolveToFile(context: Context, uri: Uri): File? {
        val uriStr = uri.toString()
        val uriInfo = if (uriStr.isNotEmpty()) {
            val mUri = uriStr.toUri()
            if (mUri.scheme == ContentResolver.SCHEME_CONTENT) {
                context.contentResolver.query(
                    mUri, arrayOf(
                        OpenableColumns.SIZE,
                        OpenableColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.MIME_TYPE
                    ), null, null, null, null
                )?.use {
                    if (it.moveToFirst()) {
                        UriInfo(uriStr).apply {
                            valid = true
                            size = it.getLong(it.getColumnIndex(OpenableColumns.SIZE))
                            name = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            // The MIME type is kept in path, and the copy branch below splits it
                            // into category and extension.
                            path = it.getString(it.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
                        }
                    } else null
                }
            } else {
                if (UriFileUtils.isLocalUri(mUri)) {
                    mUri.path?.let {
                        val file = File(it)
                        UriInfo(uriStr).apply {
                            valid = file.exists() && file.isFile
                            size = file.length()
                        }
                    }
                } else {
                    null
                }
            }
        } else {
            null
        }
        if (uriInfo == null || !uriInfo.valid) {
            return null
        }
        var videoFile: File? = null
        if (UriFileUtils.isLocalUri(uri)) {
            videoFile = uri.path?.let { File(it) }
        } else if (URLUtil.isContentUrl(uri.toString())) {
            val mimePath = uriInfo.path ?: ""
            // "video/mp4" gives category "video" and ext "mp4"; a MIME type without a slash gives
            // "*" for both.
            val category = mimePath.substringBefore("/", "*") // video/mp4
            val slash = mimePath.indexOf("/")
            var ext = if (slash == -1) "*" else mimePath.substring(slash + 1, mimePath.length)
            var dir = getWorkDir(context)
            // If there is no work dir, videoFile stays null and the method returns null.
            if (dir != null) {
                val videoFileName =
                    "${System.currentTimeMillis()}.${
                        if (ext == "*") {
                            if (category == "video") {
                                "mp4"
                            } else if (category == "audio") {
                                "mp3"
                            } else if (category == "image") {
                                "jpg"
                            } else {
                                ext
                            }
                        } else {
                            ext
                        }
                    }"
                videoFile = File(dir, videoFileName)
                // The extension comes from provider data, so a subtype holding separators or ".."
                // could escape the work folder; those names are rejected here.
                if (!isInsideDir(dir, videoFile)) {
                    return null
                }
                if (videoFile.parentFile?.exists() != true) {
                    videoFile.parentFile?.mkdirs()
                }
                // A copy exception counts as a failure, and a failed copy deletes any partial file
                // before returning null.
                val copied = try {
                    UriFileUtils.copyContentToFile(context, uri.toString(), videoFile)
                } catch (ignore: Exception) {
                    false
                }
                if (!copied) {
                    videoFile.delete()
                    return null
                }
            }
        }
        return videoFile
    }

    /**
     * Returns true only when file's canonical path lies strictly below dir. The appended separator
     * stops a sibling such as ins_extract_wk2 from matching by prefix, and an IOException counts
     * as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalPath
            file.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * The callback runs once on an IO thread. It gets true at the first "audio/" track and false
     * otherwise, including when resolving fails or the extractor throws.
     */
    fun hasAudioTrack(context: Context, videoPath: String, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val mediaExtractor = MediaExtractor()
            try {
                val uri = videoPath.toUri()
                val audioFile = resolveToFile(context, uri)
                if (audioFile != null) {
                    mediaExtractor.setDataSource(audioFile.absolutePath)
                    val trackCount = mediaExtractor.trackCount
                    for (trackIdx in 0 until trackCount) {
                        val format = mediaExtractor.getTrackFormat(trackIdx)
                        val mine = format.getString(MediaFormat.KEY_MIME)
                        if (mine?.startsWith("audio/") == true) {
                            // 音频轨道
                            callback.invoke(true)
                            // Returning here skips the false callback below, and the finally block
                            // still releases the extractor.
                            return@launch
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mediaExtractor.release()
            }
            callback.invoke(false)
        }
    }

}
