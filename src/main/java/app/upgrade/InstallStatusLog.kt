/*
 * Supplies a log line with the update info's install status, available version code and update
 * availability, read only when the logger invokes it.
 */
package app.upgrade

import com.google.android.play.core.appupdate.AppUpdateInfo

class InstallStatusLog(val appUpdateInfo: AppUpdateInfo) : () -> String {
    override fun invoke() =
    "Upgrade:: checkAppUpgrade: onSuccess installStatus: ${appUpdateInfo.installStatus()}, " +
            "availableVersionCode: ${appUpdateInfo.availableVersionCode()}, " +
            "updateAvailability: ${appUpdateInfo.updateAvailability()}"
}
