package app.feed

import android.os.Bundle
import app.ins.model.InsPostBundle
import network2.ParseResult2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/** The profile's story tab: a user's current stories load on a background thread and come back as the tab's items. */
@RunWith(RobolectricTestRunner::class)
class StoryTabTest {
    @Test
    fun aUsersStoriesLoadOffTheMainThread() {
        val tab = StoryHomeFragment().apply { arguments = Bundle().apply { putString("userId", "5100001") } }
        tab.readArguments()
        var result: ParseResult2<InsPostBundle>? = null
        thread { result = tab.fetchTimeline() }.join() // the tab runs it on Dispatchers.IO
        assertEquals(2000, result?.code)
        assertEquals(2, result!!.data!!.items!!.size) // ocean_daily's two stories
    }
}
