/*
 * Builds a log line showing the "parameter" server value of one mediation configuration, prefixed
 * with the adapter tag.
 */
package com.google.ads.mediation.san.adapter

import com.google.android.gms.ads.mediation.MediationConfiguration

class InitializeConfigLogger(private val config: MediationConfiguration) : () -> String {
    override fun invoke(): String {
        return "${SanAdapter.PARENT_TAG}:: initialize: config: ${config.serverParameters.getString("parameter")}"
    }
}
