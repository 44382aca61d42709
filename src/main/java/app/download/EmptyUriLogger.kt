/*
 * Supplies the log message for a download task whose URI is null.
 */
package app.download

internal object EmptyUriLogger : () -> String {
    override fun invoke(): String {
        return "Download:: getDownloadTask: ======>uri null"
    }
}
