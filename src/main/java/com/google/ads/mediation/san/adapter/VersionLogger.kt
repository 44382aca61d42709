package com.google.ads.mediation.san.adapter

/**
 * Builds the getVersionInfo log message, prefixed with PARENT_TAG, when invoked.
 */
object VersionLogger : () -> String {
    override fun invoke(): String {
        return "${SanAdapter.PARENT_TAG}:: getVersionInfo: "
    }
}
