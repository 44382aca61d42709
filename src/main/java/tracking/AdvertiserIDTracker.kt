package tracking

import app.idcache.IdCacheHolder

/**
 * The analytics user id: one id generated on first use and kept in the id cache's preferences.
 */
object AdvertiserIDTracker {
    @JvmStatic
    fun getUserId(): String = IdCacheHolder.cache["app_custom_user_id"]
}
