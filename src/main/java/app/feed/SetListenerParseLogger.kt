/*
 * Supplies a single shared, fixed log message for when parsing is scheduled.
 */
package app.feed

class SetListenerParseLogger : Function0<String> {
    override operator fun invoke(): String {
        return "Personal:: setListener: =========>schedule parse"
    }

    companion object {
        val INSTANCE = SetListenerParseLogger()
    }
}
