package selnevia.instagram.video.downloader.photo.view.activity

import android.app.Activity
import com.google.android.exoplayer2.ui.PlayerView
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J9: launching the player for a downloaded video opens the player with that file loaded. */
@RunWith(RobolectricTestRunner::class)
class PlayerOpensVideoTest {
    @Test
    fun playerScreenLoadsTheDownloadedVideo() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val video = File(host.filesDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        CustomPlayerActivity.launch(host, "https://www.instagram.com/reel/abc/", "#tag", video.absolutePath, "someone", "video", false)
        val intent = shadowOf(host).nextStartedActivity
        val player = Robolectric.buildActivity(CustomPlayerActivity::class.java, intent).setup().get()
        val item = player.findViewById<PlayerView>(R.id.playerView).player!!.currentMediaItem!!
        assertEquals(video.absolutePath, item.localConfiguration!!.uri.toString())
    }
}
