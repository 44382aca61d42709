/*
 * Supplies the fixed log text that LoadResultHandler logs after a successful load when the
 * Activity is not finishing.
 */
package app.ads2

object ShowSuccessMessage : Function0<Any> {
    override fun invoke(): Any {
        return "subscribe: onLoadSuccess.show"
    }
}
