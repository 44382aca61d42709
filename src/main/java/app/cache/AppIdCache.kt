/*
 * Gives each key a stable id by putting an in-memory LRU cache in front of shared preferences. On
 * a cache miss, create reuses a stored non-empty value, or else generates a new one and saves it,
 * so a key keeps its id across restarts.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import com.synerix.android.appcontext.AppContextHolder
import java.util.Random

class AppIdCache(maxSize: Int) : LruCache<String, String>(maxSize) {
    /**
     * Every entry weighs 1, so maxSize is a count of keys.
     */
    override fun sizeOf(key: String, value: String) = 1

    override fun create(key: String): String {
        val sp: SharedPreferences =
            AppContextHolder.appContext.applicationContext.getSharedPreferences("app_custom_id_sp", Context.MODE_PRIVATE)
        val valueFromSp = sp.getString(key, null)
        var result = if (!valueFromSp.isNullOrEmpty()) valueFromSp else null
        if (result == null) {
            // The id is milliseconds times 1000 plus a random 0..999, so time 5 with random 42
            // gives "5042".
            result =
                (System.currentTimeMillis() * 1000 + Random().nextInt(1000)).toString()
            sp.edit().apply {
                putString(key, result)
                apply()
            }
        }
        return result
    }

    override fun entryRemoved(
        evicted: Boolean,
        key: String,
        oldValue: String,
        newValue: String?
    ) {
    }
}
