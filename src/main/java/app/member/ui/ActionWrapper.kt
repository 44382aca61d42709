/*
 * Forwards each call straight to the wrapped action.
 */
package app.member.ui

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
