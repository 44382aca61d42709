package stats

import android.content.Context

/**
 * The member centre's usage counters, kept as strings in "common_sp" where the VIP event handlers
 * (app/screens/MainInitCoroutine, through config.UsageStore) count them; "" when not counted yet.
 */
object UsageRecorder {
    private fun read(context: Context?, key: String): String =
        context?.getSharedPreferences("common_sp", Context.MODE_PRIVATE)?.getString(key, "") ?: ""

    fun getPlayedTimes(context: Context?) = read(context, "played_time")

    fun getNoLoginDownloadTimes(context: Context?) = read(context, "no_login_downloaded_times")

    fun getBulkDownloadTimes(context: Context?) = read(context, "bulk_download_times")

    fun putValue(context: Context, key: String, value: String) =
        context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putString(key, value).apply()
}
