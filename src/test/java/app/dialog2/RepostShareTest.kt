package app.dialog2

import android.content.Intent
import android.net.Uri
import app.data2.LinkInfo
import app.data2.MediaInfo
import instagram.video.downloader.story.saver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.data.ShareInfoUtils
import task.DownloadTask2
import java.io.File

/** "Repost" on a downloaded photo hands its file to Instagram as an app file provider URI. */
@RunWith(RobolectricTestRunner::class)
class RepostShareTest {
    @Test
    fun repostSendsTheFileToInstagramThroughTheFileProvider() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val file = File(activity.filesDir, "post.jpg").apply { writeText("jpg") }
        val post = "https://www.instagram.com/p/abc/"
        val link = LinkInfo.LinkInfoBuilder().setUrl("https://c.example/p.jpg").setSource(post).setType("photo").setLocalUri(Uri.fromFile(file).toString()).build()
        val dialog = FileOperationDialog(activity, DownloadTask2(MediaInfo(source = post, type = "photo"), mutableListOf(link)))
        dialog.onClick(dialog.findViewById(R.id.tvRepost))

        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.instagram.android", sent.`package`)
        val uri = sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("instagram.video.downloader.story.saver.fileProvider", uri.authority)
        assertEquals("jpg", activity.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun sharedVideoIsTypedByItsOwnLinkWhenAnEarlierFileIsGone() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val video = File(activity.filesDir, "b.mp4").apply { writeText("mp4") }
        val links = listOf(Triple("a.jpg", "photo", File(activity.filesDir, "gone.jpg")), Triple("b.mp4", "video", video)).map { (name, type, file) ->
            LinkInfo.LinkInfoBuilder().setUrl("https://c.example/$name").setSource(name).setType(type).setLocalUri(Uri.fromFile(file).toString()).build()
        }
        val task = DownloadTask2(MediaInfo(source = "https://www.instagram.com/p/abc/", type = "video"), links.toMutableList())
        assertEquals("video/*", ShareInfoUtils.createShareRequestFromTask(activity, task)!!.mimeType)
    }
}
