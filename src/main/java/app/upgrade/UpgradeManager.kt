/*
 * Holds state shared by the upgrade classes: a day-level date format, a LiveData flag, the update
 * manager and the upgrade config. All but the formatter are created lazily on first access and
 * then kept for the life of the process.
 */
package app.upgrade

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.upgrade.AppUpgradeConfig
import java.text.SimpleDateFormat
import java.util.Locale
import util2.RemoteConfigManager2 as RemoteConfigManager

object UpgradeManager {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val upgradeState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val appUpdateManager: AppUpdateManager by lazy {
        // App.instance must already be set when this is first accessed.
        val context: Context = App.instance
        // Creates the shared update component once and reuses it afterwards
        AppUpdateManagerFactory.create(context)
    }

    val upgradeConfig by lazy {
        // A missing or empty remote value falls back to a default AppUpgradeConfig; malformed JSON
        // makes Gson throw on first access, and later remote changes are never reread.
        val upgradeConfigJson = RemoteConfigManager.getString("app_upgrade_config", "")
        upgradeConfigJson.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, AppUpgradeConfig::class.java) }
            ?: AppUpgradeConfig()
    }
}
