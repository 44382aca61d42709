/*
 * Process-wide AppIdCache holding up to 10 keys, created on first access.
 */
package app.cache

object AppIdCacheHolder {
    val cache: AppIdCache by lazy {
        AppIdCache(10)
    }
}
