package app.coroutines

import android.view.View

/**
 * Passes a click on to listener only when at least debouncePeriodMs have gone by since the last
 * click that got through (lastClickTime is shared by all views), so a double tap acts once.
 */
class DebouncedClickListener(
    private val debouncePeriodMs: Int,
    private val listener: View.OnClickListener,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < debouncePeriodMs) return
        lastClickTime = now
        listener.onClick(v ?: view)
    }
}
