package app.idcache

/**
 * Holds the shared ten-key IdCache, built on first use, and the name of its preference file.
 */
object IdCacheHolder {
    val cache by lazy {
        IdCache(10)
    }

    var prefsName = "app_custom_id_sp"
}
