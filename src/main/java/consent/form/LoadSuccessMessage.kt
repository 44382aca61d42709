/*
 * Fixed log text for a successful form load, built on call.
 */
package consent.form

internal object LoadSuccessMessage : () -> Any {
    override fun invoke(): Any {
        return "loadForm: onLoaded success"
    }
}
