package browser2

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(val home: HomeController) : AppBarLayout.OnOffsetChangedListener {
    var lastOffset = 0
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Close the task view once the bar has moved up by more than 10px since the last recorded offset
        lastOffset = if (verticalOffset < lastOffset) {
            // Example: lastOffset 0, offset -15 closes the view and records -15; offset -5 keeps
            // 0.
            if (verticalOffset - lastOffset < -10) {
                lastOffset = verticalOffset
                home.binding.homeTaskView.setOpenState(false, true, false)
            }
            lastOffset
        } else {
            // Any downward move resets the reference point.
            verticalOffset
        }

        home.appState.scrollCallback?.invoke(abs(verticalOffset) > home.tabMarginBottom)

    }

}
