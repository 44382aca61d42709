package app.ins.parser

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaInfoParserTest {

    private fun candidates(url: String) = """{"candidates":[{"url":"$url"}]}"""

    @Test
    fun albumItemsBecomeNodesAndTheFirstGivesTheDisplayUrl() {
        val json = JSONObject(
            """{"pk":"42","taken_at":1700000000,"media_type":8,"like_count":7,
               "user":{"username":"nasa","pk":"9"},
               "carousel_media":[
                 {"id":"a","media_type":2,"video_versions":[{"url":"https://v/1.mp4?a=1&amp;b=2"}],
                  "image_versions2":${candidates("https://i/1.jpg")}},
                 {"id":"b","media_type":1,"image_versions2":${candidates("https://i/2.jpg")}}]}"""
        )
        val post = MediaInfoParser.parseMediaItem(json)!!
        assertEquals("nasa", post.userProfile?.userName)
        assertEquals(2, post.nodes?.size)
        val video = post.nodes!![0]
        assertTrue(video.isVideo)
        assertEquals("https://v/1.mp4?a=1&b=2", video.videoUrl)
        assertFalse(post.nodes!![1].isVideo)
        assertEquals("https://i/1.jpg", post.basicInfo?.displayUrl)
        assertEquals(7L, post.basicInfo?.starCount)
    }

    @Test
    fun unknownMediaTypeGivesNoPost() {
        assertNull(MediaInfoParser.parseMediaItem(JSONObject("""{"media_type":5}""")))
    }
}
