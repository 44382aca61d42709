package selnevia.instagram.video.downloader.photo.view.activity

import android.view.View
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Signed out, My Saved opens with its title and the sign-in card, and fetches nothing without an Instagram user cookie. */
@RunWith(RobolectricTestRunner::class)
class MySavedMediaActivityTest {
    @Test
    fun signedOutItAsksForSignInAndFetchesNothing() {
        val screen = Robolectric.buildActivity(MySavedMediaActivity::class.java).setup().get()
        val binding = screen.binding!!
        assertEquals(screen.getString(R.string.my_collection), binding.tvSubtitle.text.toString())
        assertEquals(View.VISIBLE, binding.layoutLogin.root.visibility)
        assertEquals(screen.getString(R.string.collections_login_desc), binding.layoutLogin.titleText.text.toString())
        assertNull(screen.getTimelineResponse())
    }
}
