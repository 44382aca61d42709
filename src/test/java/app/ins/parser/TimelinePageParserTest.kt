package app.ins.parser

import app.ins.model.InsPostBundle
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimelinePageParserTest {

    /** The profile grid's paging: the last timeline page leaves no cursor, so no further page is asked for. */
    @Test
    fun lastPageLeavesNoCursor() {
        val page = """{"data":{"user":{"edge_owner_to_timeline_media":{"count":1,
            "page_info":{"has_next_page":false,"end_cursor":null},"edges":[]}}}}"""
        assertNull(TimelinePageParser(InsPostBundle()).invoke(page).text)
    }
}
