/*
 * Wraps a no-argument callback as a Function0 that forwards every invocation to it unchanged.
 */
package app.member.ui

class CallbackWrapper(val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }

}
