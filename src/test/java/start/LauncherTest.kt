package start

import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity
import selnevia.instagram.video.downloader.photo.ui.privacy.TRStoragePermissionActivity
import selnevia.instagram.video.downloader.photo.ui.startup.StartupActivity
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.io.File

/** The start: the launcher routes a first run through the policy screen and the guide, a later run to the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherTest {
    /** What a new user taps: continue on the policy screen, "got it" on the guide. */
    private val taps = mapOf(TRStoragePermissionActivity::class.java to R.id.tvContinue, GuidePatchActivity::class.java to R.id.tvGotIt)

    @Test
    fun firstRunShowsPolicyAndGuideLaterRunOpensMainWithTabsAndDrawer() {
        val first = StartHost.run("first-run", taps)
        assertEquals(listOf(StartupActivity::class.java, TRStoragePermissionActivity::class.java, GuidePatchActivity::class.java, MainActivity::class.java),
            first.map { it.javaClass })
        val later = StartHost.run("later-run", taps)
        assertEquals(listOf(StartupActivity::class.java, MainActivity::class.java), later.map { it.javaClass })

        val main = later.last()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.etInsUrl).visibility)
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.START, false)
        val drawerShot = StartHost.shoot(main, "later-run-3-MainActivity-drawer")
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        for (png in listOf(File("target/start/later-run-2-MainActivity.png"), drawerShot))
            assertTrue("blank screenshot $png", StartHost.colours(png) > 3)
    }
}
