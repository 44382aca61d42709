package app.ins.parser

import com.synerix.android.ump.ins.parser.InsParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InsPostParserTest {

    /** The page fallback: a logged-out page without _sharedData fails with code 1101. */
    @Test
    fun notLoggedInPageFailsWithItsCode() {
        try {
            InsPostParser.parsePostPage("https://www.instagram.com/p/ABC/", "<html class=\"not-logged-in\"></html>")
            fail("expected InsParseException")
        } catch (e: InsParseException) {
            assertEquals(1101, e.code)
            assertEquals("parse failed: 1101", e.message)
        }
    }
}
