package app.album

import android.os.Looper
import app.batch.THUMBNAIL_SOURCE_PERS_FEED
import app.download.DownloadStore2
import app.ins.parser.TimelineLoader
import com.liulishuo.okdownload.core.cause.EndCause
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import personal.PersonalBean
import personal.TimelineItem
import reward.ads.RewardManager
import selnevia.instagram.video.downloader.photo.detail.PostGalleryDetailActivity
import start.StartHost
import util2.CacheStore
import java.time.Duration

/**
 * An album of a user's timeline opens in the post gallery as a feed list opens a post it holds a task
 * for; the gallery swipes through the album's items and its download button lists and downloads the post.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryItemDownloadTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun albumOpensSwipesAndDownloads() {
        val app = RuntimeEnvironment.getApplication()
        RewardManager.getInstance().remainingCount = RewardManager.initialCount // a new user's count
        val page = TimelineLoader.fetchUserTimeline("ocean_daily", null, "", PersonalBean.USER_AGENT).data!!
        val album = page.items!!.map { TimelineItem(it) }.first { it.node.url!!.contains("/CzOcnAlbum/") }.resolveMedia()!!
        CacheStore.cache[album.mediaInfo.source] = album // the list hands its task to the gallery under the task's source
        val list = Robolectric.buildActivity(android.app.Activity::class.java).setup().get() // the screen holding the list
        PostGalleryDetailActivity.launch(list, album.mediaInfo.source, true, THUMBNAIL_SOURCE_PERS_FEED)
        val gallery = Robolectric.buildActivity(PostGalleryDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle(); StartHost.shoot(gallery, "j7-1-gallery")
        val pager = gallery.binding!!.vp2AlbumPreview
        assertEquals(3, pager.adapter!!.itemCount)
        pager.currentItem = 1
        idle(); StartHost.shoot(gallery, "j7-2-gallery-swiped")

        Thread.sleep(600) // the click debounce counts wall-clock time
        gallery.binding!!.ivDownload.performClick()
        idle()
        assertTrue(DownloadStore2.taskListLiveData.value!!.contains(album))
        val deadline = System.currentTimeMillis() + 30_000
        while (album.mediaInfo.endCause != EndCause.COMPLETED.ordinal && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(100) }
        assertEquals(EndCause.COMPLETED.ordinal, album.mediaInfo.endCause)
        assertEquals(3, album.links.count { it.localUri != null })
        StartHost.shoot(gallery, "j7-3-gallery-downloaded")
    }
}
