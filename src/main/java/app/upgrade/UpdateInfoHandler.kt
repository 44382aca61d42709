/*
 * Handles the result of an update check by logging it. When an update is available, or a
 * developer-triggered update is already in progress, it records today's date, logs an
 * "upgrade_start" analytics event and starts the update flow. The flow type comes from
 * UpgradeManager's remote config, and the same value picks both the event's type label and the
 * flow started.
 */
package app.upgrade

import soldedex.AnalyticsEvents
import android.app.Activity
import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import logging.Logger2

class UpdateInfoHandler(private val activity: Activity?) : (Any) -> Any {

    /**
     * p1 must be an AppUpdateInfo, or the cast throws ClassCastException; the result is always
     * Unit.
     */
    override fun invoke(p1: Any): Any {
        val appUpdateInfo = p1 as AppUpdateInfo
        Logger2.sink.log(InstallStatusLog(appUpdateInfo))
        val updateAvailability = appUpdateInfo.updateAvailability()
        // Any other availability stops after the log above, with no stored date, event or flow.
        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE || updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // Requires a non-null activity on this path; the day is saved in yyyy-MM-dd form in
            // private mode (0) under "last_check_day".
            activity!!.getSharedPreferences("common_sp", 0).edit().putString(
                "last_check_day", UpgradeManager.dateFormat.format(
                    Date()
                )
            ).apply()
            val context = activity?.applicationContext
            // The label is "FLEXIBLE" only for the FLEXIBLE type; any other configured value is
            // labeled "IMMEDIATE", matching the branch choice below.
            val bundle = Bundle().apply {
                putString(
                    "type",
                    if (UpgradeManager.upgradeConfig.updateType == AppUpdateType.FLEXIBLE) "FLEXIBLE" else "IMMEDIATE"
                )
            }
            context?.let {
                Logger2.sink.log(
                    AnalyticsEvents.logAndCreateEvent(
                        FirebaseAnalytics.getInstance(it).a,
                        "upgrade_start",
                        bundle,
                        "upgrade_start",
                        bundle
                    )
                )
            }
            // Both branches pass request code 1000 and differ only in the update type; the
            // activity's result callback receives that code.
            if (UpgradeManager.upgradeConfig.updateType == AppUpdateType.FLEXIBLE) {
                UpgradeManager.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    1000
                )
            } else {
                UpgradeManager.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    1000
                )
            }
        }
        return Unit
    }
}
