/*
 * Creates one NetworkMonitor on first request; applicationContext must be set before then.
 */
package network

import android.content.Context

object NetworkMonitorHolder {
    lateinit var applicationContext: Context

    private val monitorLazy by lazy { NetworkMonitor(applicationContext) }

    fun getNetworkMonitor(): NetworkMonitor {
        return monitorLazy
    }
}
