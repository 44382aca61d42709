package startup

import android.content.Context
import android.content.Intent
import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity
import selnevia.instagram.video.downloader.photo.ui.startup.StartupActivity

/**
 * Posted by StartupActivity.waitForAdThenLaunch once the minimum splash time has passed. Until the
 * user has agreed to the policies ("has_agree_policies", set when the permission screen returns
 * with request code 100), the policy and permission screen opens first; after that the next
 * screen is launched.
 */
class LaunchRunnable(val activity: StartupActivity, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val agreed = activity.applicationContext
                    .getSharedPreferences("app_default", Context.MODE_PRIVATE)
                    .getBoolean("has_agree_policies", false)
                if (agreed) {
                    activity.launchNextScreen()
                } else if (!activity.isFinishing) {
                    activity.startActivityForResult(
                        Intent(activity, TRStoragePermissionActivity::class.java), 100
                    )
                }
            }
        }
    }
}
