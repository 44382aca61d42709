/*
 * Lambda object that builds a log line embedding the given TextFieldValue.
 */
package app.dialog2

class InputTextChangeLogger(
    val value: androidx.compose.ui.text.input.TextFieldValue
) : () -> String {

    override fun invoke(): String {
        return "InputText: onValueChange it: ${value}"
    }
}
