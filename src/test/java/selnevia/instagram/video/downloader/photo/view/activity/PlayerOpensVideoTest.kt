package selnevia.instagram.video.downloader.photo.view.activity

import android.app.Activity
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import instagram.video.downloader.story.saver.R
import network2.ApiRequests
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Launching the player for a downloaded video opens the player with that file loaded, which it reads and plays to its end. */
@RunWith(RobolectricTestRunner::class)
class PlayerOpensVideoTest {
    @Test
    fun playerScreenPlaysTheDownloadedVideo() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val served = ApiRequests.getHttpClient().newCall(Request.Builder().url("https://scontent.cdninstagram.com/media/city_video1.mp4").build()).execute()
        val video = File(host.filesDir, "clip.mp4").apply { writeBytes(served.body!!.bytes()) }
        CustomPlayerActivity.launch(host, "https://www.instagram.com/reel/abc/", "#tag", video.absolutePath, "someone", "video", false)
        val intent = shadowOf(host).nextStartedActivity
        val player = Robolectric.buildActivity(CustomPlayerActivity::class.java, intent).setup().get().findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals(video.absolutePath, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        val deadline = System.currentTimeMillis() + 10_000
        while (player.playbackState != Player.STATE_ENDED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertNull(player.playerError)
        assertEquals(Player.STATE_ENDED, player.playbackState)
        assertEquals(1000L, player.duration)
    }
}
