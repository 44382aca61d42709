package app.coroutines

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {

    @Test
    fun aSecondTapWithinThePeriodIsDroppedAndALaterOneGoesThrough() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setDebouncedClickListener(500) { clicks++ }
        lastClickTime = 0L
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        lastClickTime -= 600
        view.performClick()
        assertEquals(2, clicks)
    }
}
