package selnevia.instagram.video.downloader.photo.wallpaper

import android.net.Uri
import android.view.View
import com.synerix.android.downloads.db.LinkInfo
import com.google.android.material.tabs.TabLayout
import instagram.video.downloader.story.saver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The wallpaper screen lists the downloaded photos as tabs, marks the chosen one and previews it with the home/lock buttons. */
@RunWith(RobolectricTestRunner::class)
class SetPhotoWallpaperActivityTest {
    @After fun clear() { SetPhotoWallpaperActivity.sharedList = null; SetPhotoWallpaperActivity.sharedPosition = 0 }

    @Test
    fun opensWithATabPerPhotoAndPreviewsTheChosenOne() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        SetPhotoWallpaperActivity.sharedList = listOf("a.jpg", "b.jpg").map {
            val file = File(dir, it).apply { writeText("jpg") }
            LinkInfo("https://c.example/$it", "https://www.instagram.com/p/a/", null, "photo", Uri.fromFile(file).toString(), null, null)
        }
        SetPhotoWallpaperActivity.sharedPosition = 7 // past the end: the last tab
        val screen = Robolectric.buildActivity(SetPhotoWallpaperActivity::class.java).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(2, tabs.tabCount)
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { tabs.getTabAt(it)!!.customView!!.findViewById<View>(R.id.ivSelect).visibility })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.previewPhoto).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.previewVideo).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llSetBtn).visibility)
    }
}
