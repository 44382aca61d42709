/*
 * Handles content and file URIs: it copies a content URI's stream into a file and checks whether a
 * URI points to the local file system. UriInfo holds path, validity, size and name fields, which
 * start as null, false, 0 and null.
 */
package filecopy

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import java.io.File
import java.io.FileNotFoundException

object UriFileUtils {
    @Throws(FileNotFoundException::class)
    fun copyContentToFile(context: Context, uriString: String, out: File): Boolean {
        // Returns false for non-content URLs or a failed copy; a missing stream still returns
        // true.
        if (!URLUtil.isContentUrl(uriString)) {
            return false
        }

        // openInputStream can throw FileNotFoundException, which reaches the caller as declared.
        val inputStream = context.contentResolver.openInputStream(Uri.parse(uriString))
            ?: return true
        inputStream.use { input ->
            val outputStream = out.outputStream()
            outputStream.use { output ->
                try {
                    input.copyTo(output)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    // Returning from inside use still closes both streams.
                    return false
                }
            }
        }

        return true
    }

    class UriInfo(uriString: String) {
        var path:String? = null
        var valid: Boolean = false
        var size: Long = 0
        var name: String? = null
    }

    public fun isLocalUri(uri: Uri): Boolean {
        val scheme = uri.scheme
        // A URI with no scheme, such as a bare path, counts as local along with file: URIs.
        return TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE == scheme
    }
}
