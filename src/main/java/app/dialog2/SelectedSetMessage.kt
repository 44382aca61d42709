package app.dialog2

/**
 * Builds the log line with the selected-count value only when invoked.
 */
class SelectedSetMessage(private val value: Int?) : () -> String {
    override fun invoke(): String {
        return "Browser:: initWidget: selectedSetListener $value"
    }
}
