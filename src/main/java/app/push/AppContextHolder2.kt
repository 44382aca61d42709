package app.push

import android.content.Context

/** Holds the application context. */
internal object AppContextHolder2 {
    /**
     * Null until assigned; every reader must handle a missing context.
     */
    var appContext: Context? = null
}
