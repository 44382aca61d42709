package updatelisteners

import android.app.Activity
import app.upgrade.InstallStatusLog
import app.upgrade.UpgradeManager
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import logging.Logger2

/**
 * Receives the Play update info: hands it to [handler] when one is given; otherwise an update that
 * is already downloaded is announced through UpgradeManager.upgradeState.
 */
class UpdateInfoListener(private val handler: ((Any) -> Any)?) : OnSuccessListener<AppUpdateInfo> {
    constructor(activity: Activity) : this(null)

    override fun onSuccess(info: AppUpdateInfo) {
        if (handler != null) {
            handler.invoke(info)
            return
        }
        Logger2.instance.log(InstallStatusLog(info))
        if (info.installStatus() == InstallStatus.DOWNLOADED) UpgradeManager.upgradeState.value = true
    }
}
