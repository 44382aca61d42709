package app.dialog2

/**
 * Builds the message only when invoked, so the text is formatted only when it is needed.
 */
class InputTextChangeLogger(
    val value: a2.j0_2
) : () -> String {

    override fun invoke(): String {
        return "InputText: onValueChange it: ${value}"
    }
}
