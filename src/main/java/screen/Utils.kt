package screen

import android.content.res.Resources

object Utils {
    /** The system status bar's height in pixels (0 when the system has none). */
    fun statusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
