package app.upgrade

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.i_2
import com.google.android.play.core.appupdate.v_2
import com.google.android.play.core.appupdate.w_2
import com.google.gson.Gson
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.upgrade.AppUpgradeConfig
import java.text.SimpleDateFormat
import java.util.Locale
import remoteconfig.RemoteConfigManager

/**
 * Holds the shared update manager, the upgrade config read from remote config, the day format and
 * an update-state holder.
 */
object UpgradeManager {
    /**
     * English locale keeps the stored day string independent of the device locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val upgradeState: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    val appUpdateManager: AppUpdateManager by lazy {
        val context: Context = App.instance
        // Creates the shared update component once and reuses it afterwards
        val component = synchronized(v_2::class.java) {
            // Locking on the class object makes concurrent first calls share one instance.
            if (v_2.a == null) {
                val builder = i_2(11)
                val applicationContext = context.applicationContext
                builder.c = i_2(applicationContext ?: context)
                com.google.android.play.core.internal.b_2.g(builder.c, i_2::class.java)
                v_2.a = w_2(builder.c as i_2)
            }
            v_2.a
        }
        component.h.a() as AppUpdateManager
    }

    /**
     * Read once per process, so later remote changes are not seen. A missing or empty value falls
     * back to the default AppUpgradeConfig.
     */
    val upgradeConfig by lazy {
        val upgradeConfigJson = RemoteConfigManager.getString("app_upgrade_config", "")
        upgradeConfigJson.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, AppUpgradeConfig::class.java) }
            ?: AppUpgradeConfig()
    }
}
