/*
 * Click handler object that forwards each invocation to the wrapped onClick lambda.
 */
package app.membership

internal class OnClickForwarder(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick.invoke()
    }

}
