package app.rating

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.coroutines.lastClickTime
import app.dialog2.FeedbackDialogFragment
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Five stars send the user to the store listing; fewer stars open the feedback dialog instead. */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    @Test
    fun fiveStarsGoToTheStoreAndFewerToFeedback() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        RateDialog(activity, R.layout.dialog_score).apply { show(); lastClickTime = 0L; findViewById<View>(R.id.iv5).performClick() }
        assertEquals("https://play.google.com/store/apps/details?id=instagram.video.downloader.story.saver",
            shadowOf(activity).nextStartedActivity.dataString)

        val low = RateDialog(activity, R.layout.dialog_score).apply { show(); lastClickTime = 0L; findViewById<View>(R.id.iv2).performClick() }
        activity.supportFragmentManager.executePendingTransactions()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.fragments.any { it is FeedbackDialogFragment })
        assertTrue(!low.isShowing)
        lastClickTime = 0L // the star taps share the app-wide debounce clock
    }
}
