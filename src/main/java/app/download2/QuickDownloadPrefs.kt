/*
 * At construction a true or absent "quick_download" flag is replaced by whether notifications are
 * enabled, so startup can only clear it; setQuickDownload sets it directly.
 */
package app.download2

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class QuickDownloadPrefs(private val context: Context) {

    init {
        val granted = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).getBoolean("quick_download", true)) {
            context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putBoolean("quick_download", granted).apply()
        }
    }

    fun setQuickDownload(value: Boolean) = context.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit().putBoolean("quick_download", value).apply()

}
