/*
 * Supplies the default user id by reading the "app_custom_user_id" entry from AppIdCacheHolder's
 * cache.
 */
package app.purchase.account

import android.content.Context
import app.cache.AppIdCacheHolder
import app.util3.UserIdProvider

class CustomUserIdProvider(context: Context) :
    UserIdProvider {
    override fun getDefaultUserId(): String {
        val cache = AppIdCacheHolder.cache
        return cache.get("app_custom_user_id")
    }
}
