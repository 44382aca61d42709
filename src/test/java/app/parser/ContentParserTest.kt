package app.parser

import android.app.Activity
import android.app.Dialog
import app.ins.model.InsPostBundle
import app.ins.model.InsUserProfile
import com.android.billingclient.api.v_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentParserTest {

    private fun item(href: String) = """<li><div class="box-photo" data-s="media"><div class="photo">
        <a href="$href"><img class="post-image" src="https://i/$href.jpg"></a></div>
        <div class="photo-info"><div class="user-nickname">@cats</div></div></div></li>"""

    @Test
    fun aNextPageKeepsTheOwnerAndReadsThePageAfterIt() {
        val previous = InsPostBundle().also { it.owner = InsUserProfile().also { o -> o.userName = "cats" } }
        val html = "<ul>${item("/p/a")}${item("/p/b")}</ul><div class=\"load-more\" data-next=\"/tag/cats?id=7\"></div>"
        val page = ContentParser(true, previous, "cats").invoke(html)
        assertEquals(listOf("/p/a", "/p/b"), page.items?.map { it.url })
        assertSame(previous.owner, page.owner)
        assertEquals("/tag/cats?id=7", page.text)

        val last = ContentParser(true, previous, "cats").invoke("<ul>${item("/p/c")}</ul>")
        assertEquals(1, last.items?.size)
        assertNull(last.text)
    }

    @Test
    fun aDialogIsShownOnlyWhileItsActivityLives() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = Dialog(activity)
        v_2.m(dialog)
        assertTrue(dialog.isShowing)
        v_2.d(dialog)
        assertFalse(dialog.isShowing)

        activity.finish()
        val late = Dialog(activity)
        v_2.m(late)
        assertFalse(late.isShowing)
    }
}
