package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import selnevia.instagram.video.downloader.photo.ui.guide.GuidePatchActivity
import start.StartHost

/** The drawer's "Q&A" opens the questions (a tap on one shows its answer), "How to download" opens the guide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpFromDrawerTest {
    @Test
    fun drawerOpensQuestionsWithTheirAnswersAndTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        // A later run: the policies were agreed to and the app has started before.
        app.getSharedPreferences("app_default", 0).edit().putBoolean("has_agree_policies", true).commit()
        app.getSharedPreferences("common_sp", 0).edit().putInt("start_up_times", 1).commit()
        val main = StartHost.run("help", emptyMap<Class<*>, Int>()).last() as MainActivity

        val qa = Robolectric.buildActivity(QAActivity::class.java, tapDrawer(main, R.string.qa)).setup().get()
        StartHost.shoot(qa, "help-qa")
        val rows = qa.binding.list
        assertEquals(10, rows.adapter!!.itemCount)
        val first = rows.getChildAt(0)
        assertEquals(qa.getString(R.string.issues_login), first.findViewById<TextView>(R.id.tvType).text.toString())
        assertEquals(qa.getString(R.string.issues_login_1_issues), first.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The answer stays folded until its question is tapped.
        val answer = first.findViewById<TextView>(R.id.tvOption1)
        assertFalse(answer.isShown)
        Thread.sleep(600)
        first.findViewById<View>(R.id.clTitle).performClick()
        assertTrue(answer.isShown)
        assertEquals(qa.getString(R.string.issues_login_1_answer_1), answer.text.toString())

        assertEquals(GuidePatchActivity::class.java.name, tapDrawer(main, R.string.how_to_download).component!!.className)
    }

    /** Opens the main screen's drawer, taps the row titled [title] and returns the screen it starts. */
    private fun tapDrawer(main: MainActivity, title: Int): Intent {
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.START, false)
        StartHost.shoot(main, "help-drawer")
        val list = main.binding!!.leftDrawerContent.binding.recyclerView
        val row = list.children.first { it.findViewById<TextView>(R.id.ivTitle)?.text == main.getString(title) }
        Thread.sleep(600)
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(main).nextStartedActivity
    }
}
