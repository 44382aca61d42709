package startup

import android.app.Activity

/**
 * Splash-screen set-up around StartupActivity.onCreate: preCreate runs before super.onCreate and
 * postCreate right after it.
 */
abstract class StartupHelper(val activity: Activity) {

    open fun preCreate() {}

    open fun postCreate() {}
}
