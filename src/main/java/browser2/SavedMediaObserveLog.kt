package browser2

/**
 * Lazily builds a debug log line reporting the observed saved-media flag, including null.
 */
class SavedMediaObserveLog(
    private val value: Boolean?
) : Function0<String> {
    override fun invoke(): String {
        return "initView: showMySavedMedia.observe it: $value"
    }
}
