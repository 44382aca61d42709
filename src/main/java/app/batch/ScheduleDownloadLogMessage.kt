/*
 * A stateless singleton that returns a fixed schedule-download log line when invoked.
 */
package app.batch

internal object ScheduleDownloadLogMessage : () -> String {
    override fun invoke(): String {
        return "Personal:: setListener: =========>schedule download"
    }
}
