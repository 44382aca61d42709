package startup

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * API 32 and above: the system splash screen is shown by the platform; it is taken away as soon
 * as the first frame is drawn, without an exit animation.
 */
@RequiresApi(Build.VERSION_CODES.S_V2)
class StartupHelperV32(activity: Activity) : StartupHelper(activity) {

    override fun postCreate() {
        activity.splashScreen.setOnExitAnimationListener { it.remove() }
    }
}
