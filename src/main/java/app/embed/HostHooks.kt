/*
 * Holds default host settings that all answer off, empty or null. Code such as EmbedFetcher reads
 * them through the replaceable companion instance. A host app overrides the open methods in a
 * subclass and assigns that subclass to instance.
 */
package app.embed

import android.app.Application
import android.content.Context
import android.os.Bundle
import soldedex.CountDownAction

open class HostHooks {

    open fun isPremium(): Boolean { return false }

    open fun isEnabled(): Boolean { return false }

    open fun getHeaders(): Map<String, String> { return LinkedHashMap() }

    open fun getBlockedCodes(): Set<Int> { return LinkedHashSet() }

    /**
     * Runs the action directly. Because of the cast, any lambda that is not a CountDownAction
     * fails with ClassCastException.
     */
    open fun runAction(action: () -> Unit) {
        (action as CountDownAction).invoke()
    }

    open fun getTimeoutMillis(): Long { return 0L }

    open fun isDebug(): Boolean { return false }

    open fun isTracking(): Boolean { return false }

    open fun getAppName(): String? { return null }

    open fun getCountryCode(): String? { return null }

    open fun getLocale(): String { return "" }

    open fun getRegion(): String { return "" }

    open fun getLanguage(): String { return "" }

    open fun getProxyHost(): String? { return null }

    open fun getDeviceId(): String? { return null }

    open fun getSessionCookie(): String? { return null }

    open fun getUserAgent(): String? { return null }

    open fun getUserIdFor(username: String): String? { return null }

    open fun getVersionName(): String? { return null }

    open fun isDebugMode(): Boolean { return false }

    open fun getBuildType(): String? { return null }

    open fun isEmbedBlocked(): Boolean { return false }

    open fun isLoggedIn(): Boolean { return false }

    companion object {
        @JvmField
        var application: Application? = null
        @JvmField
        var eventLogger: ((Context, String, Bundle?) -> Unit)? = null
        /**
         * Starts as the default hooks, so isEmbedBlocked reads false until a subclass is
         * installed.
         */
        var instance: HostHooks = HostHooks()
    }
}
