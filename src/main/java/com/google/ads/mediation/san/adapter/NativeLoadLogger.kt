/*
 * Supplies the fixed log prefix written when a native ad load starts.
 */
package com.google.ads.mediation.san.adapter

object NativeLoadLogger : () -> String {
    override fun invoke(): String {
        return "${SanAdapter.PARENT_TAG}:: loadNativeAd: "
    }
}
