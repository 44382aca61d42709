/*
 * Supplies the fixed log message for the native-ad show step.
 */
package app.preview

object ShowNativeAdLog : () -> Any {
    override fun invoke(): Any {
        return "MultiFragmentItemAdapterTT:: showNativeAd: "
    }
}
