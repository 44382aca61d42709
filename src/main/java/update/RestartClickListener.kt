package update

import android.view.View
import app.upgrade.UpgradeManager

/** The "restart" action of the update-downloaded snackbar: installs the downloaded update. */
object RestartClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        UpgradeManager.appUpdateManager.completeUpdate()
    }
}
