/*
 * Supplies a fixed log message for when a native ad is prepared.
 */
package app.preview

object NativeAdPrepareLog : () -> Any {
    override fun invoke(): Any {
        return "loadNativeAd: AdNative prepare"
    }
}
