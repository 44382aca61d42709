/*
 * Supplies a fixed log line through invoke, as a zero-argument function.
 */
package app.download

object AllTasksEndLogMessage : Function0<String> {
    override fun invoke(): String {
        return "Download:: getDownloadContext: ======>All Tasks End"
    }
}
