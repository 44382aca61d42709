package com.google.ads.mediation.san.adapter

/**
 * Builds the getSDKVersionInfo log message, prefixed with PARENT_TAG, when invoked.
 */
object SdkVersionLogger : () -> String {
    override fun invoke(): String {
        return "${SanAdapter.PARENT_TAG}:: getSDKVersionInfo: "
    }
}
