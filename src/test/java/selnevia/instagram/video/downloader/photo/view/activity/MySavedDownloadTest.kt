package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Looper
import android.view.View
import app.account.AccountManager
import app.coroutines.lastClickTime
import app.download.DownloadStore2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import selnevia.instagram.video.downloader.photo.ui.login.LoginActivity
import start.StartHost
import ui.login.web.LoginPageHost
import java.time.Duration

/** Signed out, My Saved asks to sign in; signed in from there, it lists the saved posts, and downloading them all stores, lists and queues a task per post with its media. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = ["ui.login.web"]) // a sandbox of the sign-in tests: the app's statics (accounts, earlier tests' screens observing them) stay apart
class MySavedDownloadTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    @Test
    fun signedInTheSavedPostsAreListedAndDownloaded() {
        AccountManager.accounts!!.toList().forEach(AccountManager::removeAccount) // the app's statics outlive a test here: a new user
        val saved = Robolectric.buildActivity(MySavedMediaActivity::class.java).setup().get()
        lastClickTime = 0L
        saved.binding!!.layoutLogin.container.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(saved).nextStartedActivity).setup().get()
        LoginPageHost.signIn(login, "city_lights", "night-owl-2")
        waitFor { saved.adapter.itemCount == 3 }
        assertEquals(View.GONE, saved.binding!!.layoutNetworkError.root.visibility) // no error block of an overlapping load that ended empty
        StartHost.shoot(saved, "j6-my-saved")
        assertEquals(listOf("CzOcnAlbum", "CzOcnPhoto", "CzOcnReel1").map { "https://www.instagram.com/p/$it/?from=tag" },
            saved.batchItems.map { it.timelineDataNode.url })

        lastClickTime = 0L
        saved.binding!!.ivShare.performClick() // select all
        lastClickTime = 0L
        saved.binding!!.tvMessage.performClick() // download
        val tasks = { DownloadStore2.taskListLiveData.value.orEmpty().associateBy { it.mediaInfo.source.substringAfter("/p/").substringBefore('/') } }
        waitFor { tasks().keys.containsAll(listOf("CzOcnAlbum", "CzOcnPhoto", "CzOcnReel1")) }
        val media = { code: String -> tasks().getValue(code).links.map { it.url!!.substringAfterLast('/') } }
        assertEquals(listOf("ocean_album1.jpg", "ocean_album2.mp4", "ocean_album3.jpg"), media("CzOcnAlbum"))
        assertEquals(listOf("ocean_photo.jpg"), media("CzOcnPhoto"))
        assertEquals(listOf("ocean_reel.mp4"), media("CzOcnReel1"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartHost.shoot(saved, "j6-my-saved-downloading")
    }
}
