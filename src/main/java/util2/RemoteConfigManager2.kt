/*
 * Reads Firebase Remote Config values, and returns a caller-supplied default when a string value
 * is empty. The two lazy settings are fetched once on first access. The plain properties query
 * Remote Config on every read, so they reflect later activations.
 */
package util2

import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.core.MainThreadBroadcast as MultiKindHolder
import logging.Logger2

object RemoteConfigManager2 {
    /**
     * Fixed after first access, so later Remote Config updates do not change it.
     */
    val vipGuidLazy: Lazy<String> = lazy { getString("vip_guid_des_type", "remove_ad") }

    /**
     * The default is a JSON object whose "time" is "7" and "interval" is "1", both as strings.
     */
    val vipIntervalLazy: Lazy<String> = lazy { getString("show_download_vip_interval", "{\"time\":\"7\",\"interval\":\"1\"}") }

    var initialized: Boolean = false

    val boolCache = MultiKindHolder<Boolean>(22)

    val boolCacheAlt = MultiKindHolder<Boolean>(22)

    /**
     * Queried on every access with an empty-string fallback.
     */
    val proxyCallName: String
        get() = getString("proxy_call_name", "")

    val exitAdType: Long
        get() = getLong("exit_ad_type")

    /** JSON with "time" (days after install the VIP guide may show) and "interval" (days between shows). */
    val vipGuideConfig: String
        get() = getString("vip_guid_config", "")

    // === Firebase get helpers ===
    fun getString(key: String, defaultValue: String): String {
        // Logs the raw remote value, then returns defaultValue when that value is null or empty.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val value = remoteConfig.getString(key)
        val logger = Logger2.instance
        logger.log { "Firebase:: getString: remoteValue=$value" }
        if (TextUtils.isEmpty(value)) {
            logger.log { "Firebase:: getString: return default value:$defaultValue" }
            return defaultValue
        }
        return value
    }

    /**
     * No default is supplied here, so Firebase returns 0 for a key with no value.
     */
    fun getLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)

    fun getBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)
}
