/*
 * Function object that runs the wrapped callback, with no arguments, whenever invoked.
 */
package app.membership

internal class InvokeCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }

}
