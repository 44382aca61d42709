/*
 * Returns a constant log message each time it is invoked, taking no input.
 */
package app.preview

import app.functions.Function0

internal object NativeAdShowOneLog : Function0<String> {
    override fun invoke(): String = "MultiFragmentItemAdapterTT:: showNativeAd: show1"
}
