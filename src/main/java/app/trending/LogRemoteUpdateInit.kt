/*
 * Supplies fixed log message text naming the remote update listener.
 */
package app.trending

import kotlin.jvm.internal.Lambda

object LogRemoteUpdateInit : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return "initTrendingData: remoteUpdateListener"
    }
}
