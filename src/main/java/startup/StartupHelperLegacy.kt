package startup

import android.app.Activity

/**
 * Below API 32 there is no system splash screen to handle: the activity's own window shows.
 */
class StartupHelperLegacy(activity: Activity) : StartupHelper(activity)
