package b3

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.View
import util2.openPlayStoreListing

/**
 * Buttons of the crash screen: 0 closes it, 1 clears the app's data (the system then ends the
 * process), 2 opens the app's store listing to upgrade.
 */
class CrashClickListener(private val activity: Activity, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> activity.finish()
            1 -> (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
            else -> openPlayStoreListing(activity, activity.packageName)
        }
    }
}
