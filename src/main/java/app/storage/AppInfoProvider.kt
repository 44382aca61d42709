/*
 * Declares accessors for an app's identifier, name, contact, source, version, directory, path and
 * mode flags, and the AppInitializer that getStorage returns.
 */
package app.storage

import app.subscription.AppInitializer

interface AppInfoProvider {
    fun getIdentifier(): String
    fun getName(): String
    fun getContact(): String
    fun getSource(): String
    fun getVersion(): String
    fun isEnabled(): Boolean
    fun getDirectory(): String
    fun isDebug(): Boolean
    fun isTestMode(): Boolean
    fun isForceShow(): Boolean
    fun isUnderAge(): Boolean
    fun getPath(): String
    fun getStorage(): AppInitializer
}
