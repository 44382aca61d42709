/*
 * Holds process-wide download bookkeeping as mutable fields on a single shared object.
 */
package app.download

import android.content.Context

object DownloadState {
    var appContext: Context? = null
    val downloadUrls = ArrayList<String>()
    val downloadIds = ArrayList<Long>()
    var lastDownloadTime: Long = 0
    var downloadCount: Int = 0
    var sessionCount: Int = 0
}
