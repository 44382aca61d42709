package browser2

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.download.DownloadStore2
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.time.Duration

/**
 * The browser tab's download button loads the page script into the page; what the script sends
 * the bridge for a post (a photo, and a video the page plays from a blob) fills the select dialog,
 * whose Download parses the post link on the Instagram stand-in and stores, lists and queues its task.
 * Robolectric runs no script: the test plays the page's part.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserBridgeCollectTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun downloadButtonToQueuedDownloadOfThePost() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        idle()
        val browser = main.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first()
        val page = shadowOf(browser.webView)

        browser.binding!!.fabDump.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (page.lastEvaluatedJavascript == null && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertEquals(main.assets.open("js/detect_ins.js").reader().readText(), page.lastEvaluatedJavascript)

        // The script found a post of two media; the app opens its dialog and asks the page for them
        val bridge = browser.bridge!!
        bridge.startReceiveData("""{"userName":"someone"}""", 2, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("javascript:startCollectData()", page.lastEvaluatedJavascript)
        bridge.sendDataJson("""{"displayUrl":"https://scontent.cdninstagram.com/media/ocean_album1.jpg"}""")
        bridge.sendBlobData("https://scontent.cdninstagram.com/media/ocean_album2.jpg", "https://www.instagram.com/p/CzOcnAlbum/")
        bridge.receiveJsParseResult("""{"url":"https://www.instagram.com/p/CzOcnAlbum/","count":2}""")
        bridge.endReceiveData()
        idle()

        Thread.sleep(500) // taps closer than 500 ms apart count as one
        bridge.selectMediaDialog!!.findViewById<View>(R.id.tvDownload).performClick()
        val link = "https://www.instagram.com/p/CzOcnAlbum/?utm_source=ig_web_copy_link"
        val queued = System.currentTimeMillis() + 30_000
        while (DownloadStore2.taskListLiveData.value?.any { it.mediaInfo.source == link } != true && System.currentTimeMillis() < queued) {
            idle()
            Thread.sleep(50)
        }
        val task = DownloadStore2.taskListLiveData.value!!.single { it.mediaInfo.source == link }
        assertEquals("ocean_daily", task.mediaInfo.username)
        assertEquals(3, task.links.size)
    }
}
