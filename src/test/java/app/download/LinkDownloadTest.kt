package app.download

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.dialog2.VipLoginDialog
import browser2.InstagramHomeFragment
import com.liulishuo.okdownload.core.cause.EndCause
import com.synerix.android.downloads.db.MediaInfoDatabase2
import instagram.video.downloader.story.saver.R
import network2.ApiRequests
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity
import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import start.StartHost
import java.time.Duration

/**
 * On the Instagram stand-in: from the start's main screen, a post link typed into the home link box,
 * Download and the link dialog's Download parse the post, download every item into saved files and list
 * the task; a link to a post Instagram lacks ends in the app's failure dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkDownloadTest {
    companion object {
        private val taps = mapOf(TRStoragePermissionActivity::class.java to R.id.tvContinue, GuidePatchActivity::class.java to R.id.tvGotIt)

        /** Opens the main screen as the start does, types [link] into the link box and taps Download, then the dialog's Download. */
        fun download(link: String): InstagramHomeFragment {
            val main = StartHost.run("j1", taps).last() as MainActivity
            val home = main.findInstagramHomeFragment()!!
            home.requireView().findViewById<EditText>(R.id.etInsUrl).setText(link)
            Thread.sleep(600) // the click debounce counts wall-clock time
            home.requireView().findViewById<View>(R.id.tvDownload).performClick()
            idle()
            Thread.sleep(600)
            home.linkDialog!!.binding.tvDownload.performClick()
            return home
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test
    fun postLinkInTheLinkBoxIsDownloadedSavedAndListed() {
        val context = RuntimeEnvironment.getApplication()
        val link = "https://www.instagram.com/p/CzOcnAlbum/?igsh=MWZ0cXh1"
        val home = download(link)
        val dao = MediaInfoDatabase2.getInstance(context).taskDao()
        val deadline = System.currentTimeMillis() + 60_000
        while (dao.getAll().firstOrNull { it.source == link }?.endCause != EndCause.COMPLETED.ordinal && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }

        val row = dao.getAll().single { it.source == link }
        assertEquals(EndCause.COMPLETED.ordinal, row.endCause)
        assertEquals("ocean_daily", row.username)
        val task = DownloadStore2.taskListLiveData.value!!.single { it.mediaInfo.source == link }
        assertEquals(listOf("photo", "video", "photo"), task.links.map { it.type })
        for (item in task.links) {
            val served = ApiRequests.getHttpClient().newCall(Request.Builder().url(item.url!!).build()).execute().body!!.bytes()
            val saved = context.contentResolver.openInputStream(Uri.parse(item.localUri))!!.use { it.readBytes() }
            assertArrayEquals(served, saved)
        }
        // The home pager gained its Frequent page while the download was listed; the screen still lays out and draws
        StartHost.shoot(home.requireActivity(), "j1-5-listed")
    }

    @Test
    fun linkToAPostInstagramLacksEndsInTheFailureDialog() {
        download("https://www.instagram.com/p/CzNoSuchPo/")
        // The home page may be recreated while the parse runs: the dialog is looked for on the screen
        val deadline = System.currentTimeMillis() + 30_000
        while (ShadowDialog.getLatestDialog() !is VipLoginDialog && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(50)
        }
        assertTrue(ShadowDialog.getLatestDialog() is VipLoginDialog && ShadowDialog.getLatestDialog().isShowing)
    }
}
