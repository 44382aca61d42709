package config

import ads.AdManager

object ArrayUtils {
    /** Hands the ad test-device ids to the test-device setter of every registered ad platform. */
    fun register(ids: Array<String>) {
        val list = ids.toList()
        AdManager.pendingCallbacks.values.forEach { it(list) }
    }
}
