package app.storage

import app.subscription.AppInitializer

/**
 * Every member is read-only and non-null, so implementers must supply all of them.
 */
interface AppInfoProvider {
    val identifier: String
    val name: String
    val label: String
    val source: String
    val version: String
    val isEnabled: Boolean
    val directory: String
    val isPrimary: Boolean
    val isSecure: Boolean
    val isRemovable: Boolean
    val isCached: Boolean
    val path: String
    val storage: AppInitializer
}
