package browser2

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/** J3: media the page script sends to the browser tab's JS bridge fill the select dialog, selected. */
@RunWith(RobolectricTestRunner::class)
class BrowserBridgeCollectTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun itemsSentByThePageFillTheSelectDialog() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        idle()
        val bridge = main.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().first().bridge!!
        // As the page script calls ADAPTATION_HOLDER:
        bridge.startReceiveData("""{"userName":"someone"}""", 1, false)
        idle()
        bridge.sendDataJson("""{"displayUrl":"https://c.example/a.jpg"}""")
        bridge.sendDataJson("""{"displayUrl":"https://c.example/b.jpg","videoUrl":"https://c.example/b.mp4"}""")
        idle()

        val dialog = bridge.selectMediaDialog!!
        assertTrue(dialog.isShowing)
        assertEquals(2, dialog.adapter!!.itemCount)
        val items = bridge.mediaBean!!.mediaItemList!!
        assertEquals(listOf("https://c.example/a.jpg", "https://c.example/b.mp4"), items.map { it.videoUrl ?: it.displayUrl })
        assertTrue(items.all { it.isSelect })
    }
}
