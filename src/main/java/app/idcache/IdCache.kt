/*
 * Gives each key a stable string id. The ids are held in an LruCache backed by SharedPreferences,
 * so they survive eviction and restarts.
 */
package app.idcache

import android.content.Context
import android.util.LruCache
import com.synerix.android.appcontext.AppContextHolder
import java.util.Random

class IdCache(size: Int) : LruCache<String, String>(size) {
    /**
     * Counting each entry as 1 makes the cache size a number of keys.
     */
    public override fun sizeOf(key: String, value: String): Int {
        return 1
    }

    // Returns the id saved for the key, creating and saving a new one when none is stored yet.
    override fun create(key: String): String {
        var idStr: String? = null
        val sp = AppContextHolder.appContext.applicationContext.getSharedPreferences(IdCacheHolder.prefsName, Context.MODE_PRIVATE)
        val savedId = sp.getString(key, null)
        if (savedId?.isNotEmpty() == true) {
            idStr = savedId as String?
        }
        return idStr ?: run {
            // The id is the time in milliseconds times 1000 plus a random 0 to 999. At 12345 ms,
            // for example, it lies between "12345000" and "12345999".
            val newId = (System.currentTimeMillis() * 1_000 + Random().nextInt(1_000)).toString()
            sp.edit().putString(key, newId).apply()
            newId
        }
    }

    /**
     * Eviction leaves the stored preference in place, so a later get re-reads the same id.
     */
    override fun entryRemoved(evicted: Boolean, key: String, oldValue: String, newValue: String?) {
    }
}
