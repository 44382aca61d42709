package app.topics

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsDatabase

/** Picked topics are stored in the topics database and come first in the Discover tabs. */
@RunWith(RobolectricTestRunner::class)
class TopicsSelectionTest {
    @Test
    fun pickedTopicsAreStoredAndSortedFirst() {
        // App.onCreate opens the topics database and loads saved choices off the main thread.
        repeat(100) { if (TopicsManager.typeHolder == null) Thread.sleep(50) }
        val chosen = listOf(TopicsConfig.defaultTypeList[4], TopicsConfig.defaultTypeList[2])
        TopicsManager.selectTypes(RuntimeEnvironment.getApplication(), chosen)
        assertEquals(chosen, TopicsManager.sortedTypes!!.take(2))
        val stored = TopicsDatabase.instance!!.topicsTypeDao().getTypes().filter { it.isSelect }.map { it.id }
        assertEquals(chosen.map { it.id }.toSet(), stored.toSet())
    }
}
