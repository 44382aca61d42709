/*
 * Supplies the fixed log text for a successful ad load.
 */
package app.ads2

object LoadSuccessMessage : Function0<Any> {
    override fun invoke(): Any {
        return "subscribe: onLoadSuccess"
    }
}
