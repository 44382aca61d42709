package app.topics

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.topics.TopicsSubTypeAdapter
import com.google.gson.JsonParser
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import selnevia.instagram.video.downloader.photo.multipreview.MultiPreviewActivity
import selnevia.instagram.video.downloader.photo.ui.topics.select.TopicsSelectedLayout
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import start.StartHost
import java.io.File
import java.time.Duration

/** On the main screen's Discover tab a new user picks three topics; the first topic's posts fill the grid and a tap opens the preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopicFeedTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun pickedTopicsFillTheGridAndATapOpensThePreview() {
        repeat(100) { if (TopicsManager.typeHolder == null) Thread.sleep(50) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = main.findInstagramHomeFragment()!!
        val tabs = home.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .first { it.customView?.findViewById<TextView>(R.id.tvName)?.text == main.getString(R.string.text_discover) }.select()
        idle()
        StartHost.shoot(main, "j4-1-discover-choose")
        val chooser = home.homeController!!.topicsPage.requireView().findViewById<TopicsSelectedLayout>(R.id.topSelectedLayout)
        for (position in listOf(0, 1, 2)) { // a person taps one tile at a time (the click debounce counts wall-clock time)
            Thread.sleep(600)
            chooser.binding.recyclerView.scrollToPosition(position); StartHost.shoot(main, "j4-1-discover-choose")
            (chooser.binding.recyclerView.findViewHolderForAdapterPosition(position) as app.topics2.TopicsAdapter.TopicsViewHolder).binding.clRoot.performClick()
        }
        Thread.sleep(600)
        chooser.binding.tvConfirm.performClick()

        // The choice is saved off the main thread; the first picked topic's first sub-topic then loads its posts.
        val pager = home.homeController!!.topicsPage.requireView().findViewById<ViewPager2>(R.id.vpSubTypePage)
        var holder: TopicsSubTypeAdapter.TopicsSubTypeViewHolder? = null
        for (i in 0 until 100) {
            idle(); StartHost.shoot(main, "j4-2-discover-grid")
            holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as TopicsSubTypeAdapter.TopicsSubTypeViewHolder?
            if (holder?.contentAdapter?.topicsList != null) break
            Thread.sleep(100)
        }
        val subType = holder!!.subType!!
        assertEquals(TopicsConfig.defaultTypeList[0], TopicsManager.sortedTypes!![0])
        val topics = JsonParser.parseString(File(System.getProperty("standin.data"), "topics.json").readText()).asJsonObject
        val expected = topics.getAsJsonArray("topics").map { it.asJsonObject }.first { it["fit_id"].asString == subType.address }
            .getAsJsonArray("posts").size()
        assertEquals(expected, holder.contentAdapter.topicsList!!.size)
        // every post gets a cell, and the end view follows the last one
        assertEquals(expected + 1, holder.contentAdapter.itemCount)

        Thread.sleep(600)
        holder.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(MultiPreviewActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
