package http

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class HttpClientHolderTest {

    private fun variables(url: String) =
        JSONObject(URLDecoder.decode(url.substringAfter("variables="), "UTF-8"))

    /** A user's stories ask for the user's reel; a highlight asks for the highlight reel only. */
    @Test
    fun reelQueryNamesTheUserOrTheHighlight() {
        val stories = variables(HttpClientHolder.buildUrl("42", null))
        assertEquals("42", stories.getJSONArray("reel_ids").getString(0))
        assertEquals(0, stories.getJSONArray("highlight_reel_ids").length())

        val highlight = variables(HttpClientHolder.buildUrl("42", "17"))
        assertEquals(0, highlight.getJSONArray("reel_ids").length())
        assertEquals("17", highlight.getJSONArray("highlight_reel_ids").getString(0))
    }

    @Test
    fun highlightIdIsEncodedIntoTheReelsMediaAddress() {
        assertEquals(
            "https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=highlight%3A17",
            HttpClientHolder.encodeId("17")
        )
    }

    /** The profile request carries the app id header and the cookie it is given. */
    @Test
    fun profileRequestCarriesAppIdAndCookie() {
        val request = HttpClientHolder.buildRequest("someone", "sessionid=1", null)
        assertEquals("https://i.instagram.com/api/v1/users/web_profile_info/?username=someone", request.url.toString())
        assertEquals("936619743392459", request.header("x-ig-app-id"))
        assertEquals("sessionid=1", request.header("cookie"))
    }
}
