package app.download

import android.net.Uri
import app.account.AccountManager
import com.liulishuo.okdownload.core.cause.EndCause
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.login.web.LoginPageHost

/** A highlight's share link: signed in, the link in the home link box is redirected to its highlight, whose shared item is downloaded, saved and listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["ui.login.web"]) // a sandbox of the sign-in tests: the app's statics (accounts, earlier tests' screens observing them) stay apart
class HighlightLinkTest {
    @Test
    fun signedInTheHighlightShareLinkDownloadsItsItem() {
        AccountManager.accounts!!.toList().forEach(AccountManager::removeAccount) // the app's statics outlive a test here: a new user
        LoginPageHost.signIn(LoginPageHost.open(), "ocean_daily", "sea-breeze-1")

        val link = "https://www.instagram.com/s/aGlnaGxpZ2h0OjE3OTAwMDAwMDAwMDAwMDAx?igsh=aGw="
        LinkDownloadTest.download(link)
        val task = { DownloadStore2.taskListLiveData.value.orEmpty().firstOrNull { it.mediaInfo.source == link } }
        val deadline = System.currentTimeMillis() + 60_000
        while (task()?.mediaInfo?.endCause != EndCause.COMPLETED.ordinal && System.currentTimeMillis() < deadline) {
            LinkDownloadTest.idle()
            Thread.sleep(50)
        }
        // The story branch keeps the reel's item that its cover media names (StoriesParser.parseStoryMedia)
        val item = task()!!.links.single()
        assertEquals(EndCause.COMPLETED.ordinal, task()!!.mediaInfo.endCause)
        assertEquals("ocean_hl1.jpg", item.url!!.substringAfterLast('/'))
        assertTrue(RuntimeEnvironment.getApplication().contentResolver.openInputStream(Uri.parse(item.localUri))!!.use { it.readBytes() }.isNotEmpty())
    }
}
