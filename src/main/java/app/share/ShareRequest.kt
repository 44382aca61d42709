package app.share

import android.net.Uri

/**
 * A null or empty files list makes share report an error instead of launching.
 */
class ShareRequest {
    // The package name of the target application (optional)
    var packageName: String? = null
    // The list of file URIs to share
    var files: ArrayList<Uri>? = null
    // The MIME type of the data (default is all types)
    var mimeType = "*/*"
    // If multiple files are shared, setting 'true' sends all files, otherwise shared only the first file.
    @JvmField var multiple = false
    // If true, forces the system chooser dialog to appear instead of opening the app directly
    @JvmField var chooser = false
}
