package upgrade

import android.app.Activity
import app.upgrade.InstallStateLog
import app.upgrade.UpgradeManager
import app.upgrade.UpgradeProgressLog
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import logging.Logger2

/** Follows a flexible update's download; when it is downloaded, UpgradeManager.upgradeState turns true. */
class InstallStateListener(private val activity: Activity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        Logger2.instance.log(InstallStateLog(state))
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val total = state.totalBytesToDownload()
                if (total > 0) Logger2.instance.log(UpgradeProgressLog(state.bytesDownloaded().toFloat() / total))
            }
            InstallStatus.DOWNLOADED -> UpgradeManager.upgradeState.postValue(true)
        }
    }
}
