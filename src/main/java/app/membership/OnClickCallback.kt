/*
 * Click handler object that calls the wrapped onClick each time it is invoked.
 */
package app.membership

internal class OnClickCallback(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
