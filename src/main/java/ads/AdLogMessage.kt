package ads

/**
 * Log line written when the preview screen has told the ad manager that it opened.
 */
class AdLogMessage private constructor() : () -> Any? {
    override fun invoke(): Any? = "MultiPreviewActivity: previewOpenListener invoked"

    companion object {
        @JvmField
        val instance = AdLogMessage()
    }
}
