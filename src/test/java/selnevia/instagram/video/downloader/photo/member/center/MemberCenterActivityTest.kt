package selnevia.instagram.video.downloader.photo.member.center

import android.os.Looper
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The member centre opens for a user the billing stand-in calls unpaid and shows the plain membership state and its four usage cards. */
@RunWith(RobolectricTestRunner::class)
class MemberCenterActivityTest {
    @Test
    fun opensInTheNonMemberState() {
        val screen = Robolectric.buildActivity(MemberCenterActivity::class.java).setup().get()
        assertEquals(R.string.text_membership, screen.viewModel.memberState.value)
        val until = System.currentTimeMillis() + 5000 // the cards load on Dispatchers.IO
        while (screen.viewModel.memberData.value.isEmpty() && System.currentTimeMillis() < until) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.string.remove_ads, R.string.text_member_played, R.string.download_without_login, R.string.text_member_bulk_download),
            screen.viewModel.memberData.value.map { it.title })
    }
}
