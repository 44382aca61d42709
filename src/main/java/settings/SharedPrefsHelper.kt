package settings

import android.content.Context
import android.content.SharedPreferences

/**
 * Start-up counters and dates, kept in the "common_sp" preferences.
 */
object SharedPrefsHelper {

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)

    fun hasKey(context: Context, key: String): Boolean = prefs(context).contains(key)

    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    fun putLong(context: Context, key: String, value: Long) {
        prefs(context).edit().putLong(key, value).apply()
    }

    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    fun putInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }
}
