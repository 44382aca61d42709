package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {
    /**
     * A single timestamp is shared by every caller of this object.
     */
    private var lastShareTime: Long = 0

    @JvmStatic
    fun getFileUri(context: Context, authority: String, localPath: String?): Uri? {
        // Null or empty input yields null, never an exception.
        if (localPath.isNullOrEmpty()) return null

        // 1. Handle Content URIs
        // Content URIs usually point to other apps providing file access already.
        if (URLUtil.isContentUrl(localPath)) {
            return Uri.parse(localPath)
        }

        // 2. Extract the path
        // If it's a "file://" scheme, get the path. Otherwise, assume the string is already a path.
        val realPath = if (URLUtil.isFileUrl(localPath)) Uri.parse(localPath).path else localPath

        if (realPath.isNullOrEmpty()) return null

        // 3. Generate the Safe FileProvider Uri
        return try {
            // getUriForFile throws when the file lies outside the provider's configured paths. The
            // catch turns that into null.
            FileProvider.getUriForFile(context, authority, File(realPath))
        } catch (exception: Exception) {
            null // Return null instead of crashing (e.g. if path is not in authorized folders)
        }
    }

    @JvmStatic
    fun share(context: Context, shareRequest: ShareRequest, callback: ShareCallback? = null) {
        val currentTime = System.currentTimeMillis()
        // A call within 1000 ms of the last accepted one is dropped silently, and no callback
        // fires.
        if (currentTime - lastShareTime < 1000) {
            return
        }
        // The time is stored before validation, so a call that fails still blocks shares for the
        // next second.
        lastShareTime = currentTime
        try {
            val files = shareRequest.files
            if (files.isNullOrEmpty()) {
                callback?.onError(Exception("No valid file to share."))
                return
            }

            val intent = Intent().apply {
                type = shareRequest.mimeType
                if (!shareRequest.packageName.isNullOrEmpty()) {
                    setPackage(shareRequest.packageName)
                }

                // Handle Single vs Multiple File Logic
                if (files.size == 1 || !shareRequest.multiple) {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, files[0])
                } else {
                    action = Intent.ACTION_SEND_MULTIPLE
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                }

                // Grant permission to the receiver to read these files
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // This flag lets the receiving app read the content URIs.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }

            // Launch the intent
            if (shareRequest.chooser) {
                context.startActivity(Intent.createChooser(intent, "Share"))
            } else {
                context.startActivity(intent)
            }

            // Success only means startActivity did not throw.
            callback?.onSuccess()

        } catch (e: Exception) {
            // Exceptions from startActivity, such as no app matching the intent or package, are
            // reported here.
            callback?.onError(e)
        }
    }

    /**
     * Wraps a ShareRequest pre-filled with a single file URI.
     * Use this when you don't need multiple, package name, or custom mime types.
     */
    @JvmStatic
    fun toIntentBuilder(
        fileUri: Uri,
    ): ShareIntentBuilder {
        val request = ShareRequest()
        request.files = arrayListOf(fileUri)
        return ShareIntentBuilder(request)
    }
}
