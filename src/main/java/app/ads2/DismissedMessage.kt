/*
 * Supplies the fixed log text for a dismissal, built only when invoked.
 */
package app.ads2

object DismissedMessage : Function0<Any> {
    override fun invoke(): Any {
        return "subscribe: onDismissed"
    }
}
