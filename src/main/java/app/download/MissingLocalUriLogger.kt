/*
 * Supplies the log message for a task whose local URI is missing.
 */
package app.download

internal object MissingLocalUriLogger : () -> String {
    override fun invoke(): String {
        return "Download:: getDownloadTask: ======>local uri does not exist"
    }
}
