/*
 * Supplies a single shared, fixed log message for when a download is scheduled.
 */
package app.feed

class SetListenerDownloadLogger : Function0<String> {
    override operator fun invoke(): String {
        return "Personal:: setListener: =========>schedule download"
    }

    companion object {
        val INSTANCE = SetListenerDownloadLogger()
    }
}
