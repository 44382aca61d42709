/*
 * Supplies the fixed log text for a show call.
 */
package app.ads2

object ShowMessage : Function0<Any> {
    override fun invoke(): Any {
        return "show: "
    }
}
