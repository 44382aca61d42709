/*
 * Supplies the fixed message logged when RemoteCompleteObserver triggers a trending load.
 */
package app.trending

import kotlin.jvm.internal.Lambda

object LogRemoteCompleteInit : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return "initTrendingData: remoteCompleteListener"
    }
}
