/*
 * Builds a log line reporting how many mediation configurations initialize received, prefixed with
 * the adapter tag.
 */
package com.google.ads.mediation.san.adapter

import com.google.android.gms.ads.mediation.MediationConfiguration

class InitializeListLogger(private val list: MutableList<MediationConfiguration>) : () -> String {
    override fun invoke(): String {
        return "${SanAdapter.PARENT_TAG}:: initialize: list.size: ${list.size}"
    }
}
