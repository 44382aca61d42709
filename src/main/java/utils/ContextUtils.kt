package utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /**
     * True when the context belongs to an activity that is finishing or destroyed, so an image
     * load for it is skipped. Other contexts (application, service) are never destroyed here.
     */
    @JvmStatic
    fun isDestroyed(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        return c is Activity && (c.isFinishing || c.isDestroyed)
    }
}
