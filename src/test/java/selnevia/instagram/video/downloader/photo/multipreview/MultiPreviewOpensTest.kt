package selnevia.instagram.video.downloader.photo.multipreview

import android.app.Activity
import app.data2.LinkInfo
import app.data2.MediaInfo
import app.download.list.PreviewItems
import app.preview.MultiPreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import task.DownloadTask2

/** The preview opened from the download list has a page per download (photo, video), on the tapped one. */
@RunWith(RobolectricTestRunner::class)
class MultiPreviewOpensTest {
    @Test
    fun previewShowsEveryDownloadAndOpensOnTheTappedOne() {
        val tasks = listOf("photo" to "a.jpg", "video" to "b.mp4").map { (type, file) ->
            val link = LinkInfo.LinkInfoBuilder().setUrl("https://c.example/$file").setSource(file).setType(type).build()
            DownloadTask2(MediaInfo(source = file, type = type), mutableListOf(link))
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MultiPreviewActivity.start(host, PreviewItems(tasks, 1), "History")
        val preview = Robolectric.buildActivity(MultiPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(tasks, preview.fragments!!.filterIsInstance<MultiPreviewFragment>().map { it.taskVO })
        assertSame(tasks[1], preview.currentMultiFragment!!.taskVO)
    }
}
