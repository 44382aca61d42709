/*
 * A stateless singleton that returns a fixed schedule-parse log line when invoked.
 */
package app.batch

internal object ScheduleParseLogMessage : () -> String {
    override fun invoke(): String {
        return "Personal:: =========>schedule parse"
    }
}
