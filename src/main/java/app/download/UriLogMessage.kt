/*
 * Builds a log line showing the chosen output URI, or null.
 */
package app.download

import android.net.Uri

class UriLogMessage(private val uri: Uri?) :
    Function0<String> {
    override fun invoke(): String {
        return "Download:: getDownloadContext: uri: $uri"
    }
}
