/*
 * Supplies log text for a failed load, including the given error code.
 */
package app.ads2

class LoadFailureMessage(
    private val errorCode: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return "subscribe: onLoadFailure: $errorCode"
    }
}
