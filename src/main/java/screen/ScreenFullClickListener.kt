package screen

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View

/**
 * The full-screen button: turns its screen to landscape, or back to portrait when it already is.
 * One shared instance serves every screen; the activity is taken from the clicked view.
 */
class ScreenFullClickListener private constructor() : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.context as? Activity ?: return
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        @JvmField
        val instance = ScreenFullClickListener()
    }
}
