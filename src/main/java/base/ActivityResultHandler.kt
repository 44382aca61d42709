package base

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.Logger

/**
 * The result of a screen that [activity] opened for a result; [kind] says which one.
 * 2: the system live-wallpaper preview opened by LiveWallpaperHelper (RESULT_OK once the user set it).
 */
class ActivityResultHandler(private val activity: Activity, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind == 2) {
            Logger.tag("[Wallpaper]").log { "${activity.javaClass.simpleName}: live wallpaper set: ${result.resultCode == Activity.RESULT_OK}" }
        }
    }
}
