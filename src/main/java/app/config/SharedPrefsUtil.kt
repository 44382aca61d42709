package app.config

import android.content.Context

/** The app's "common_sp" preferences, read and written by key. */
object SharedPrefsUtil {

    private fun prefs(context: Context) = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE)

    fun getInt(context: Context, key: String, defaultValue: Int): Int = prefs(context).getInt(key, defaultValue)

    /** Stores [count] as the playback-page interstitial count, or one more than stored when null; without a context nothing is stored. */
    fun updatePlaybackInterstitialCount(context: Context?, count: Int?) {
        if (context == null) return
        val key = "playback_interstitial_count"
        prefs(context).edit().putInt(key, count ?: (prefs(context).getInt(key, 0) + 1)).apply()
    }
}
