package app.ads.events

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.android.gms.ads.AdError

/**
 * Formats ad errors for the log, and tells whether a context's activity is gone (finishing or
 * destroyed), so that ad and image callbacks skip a screen that no longer shows.
 */
object AdErrorFormatter {

    fun format(error: AdError?): String =
        if (error == null) "null" else "code=${error.code}, message=${error.message}, domain=${error.domain}"

    /** True when the context's activity is finishing or destroyed; false for a non-activity context. */
    @JvmStatic
    fun isDestroyed(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        val activity = c as? Activity ?: return false
        return activity.isFinishing || activity.isDestroyed
    }

    // The callers name the same check differently.
    @JvmStatic fun isContextDestroyed(context: Context?) = isDestroyed(context)
    @JvmStatic fun isActivityInvalid(context: Context?) = isDestroyed(context)
    @JvmStatic fun isActivityUnavailable(context: Context?) = isDestroyed(context)
    @JvmStatic fun isInactive(context: Context?) = isDestroyed(context)
    @JvmStatic fun isBlocked(context: Context?) = isDestroyed(context)
    @JvmStatic fun isSuppressed(context: Context?) = isDestroyed(context)
    @JvmStatic fun shouldSkip(context: Context?) = isDestroyed(context)
    @JvmStatic fun isAvailable(context: Context?) = isDestroyed(context)
}
