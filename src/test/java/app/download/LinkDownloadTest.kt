package app.download

import android.net.Uri
import android.os.Looper
import app.ins.parser.InsPostParser
import com.liulishuo.okdownload.core.cause.EndCause
import com.sun.net.httpserver.HttpServer
import com.synerix.android.downloads.db.MediaInfoDatabase2
import download.schedule.DownloadScheduler
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import post.media.PostConverter
import java.net.InetSocketAddress

/**
 * J1: a post link's page is parsed into a task, which is stored, listed, queued on WorkManager and
 * downloaded by okdownload into a saved file, with the task marked completed.
 */
@RunWith(RobolectricTestRunner::class)
class LinkDownloadTest {
    @Test
    fun parsedLinkIsDownloadedSavedAndListed() {
        val photo = ByteArray(2048) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/media/photo1.jpg") { exchange ->
            // Answers byte ranges with 206 and Content-Range, as a media CDN does
            val range = Regex("bytes=(\\d+)-(\\d+)").find(exchange.requestHeaders.getFirst("Range") ?: "")
            val from = range?.groupValues?.get(1)?.toInt() ?: 0
            val to = range?.groupValues?.get(2)?.toInt() ?: (photo.size - 1)
            val body = photo.copyOfRange(from, to + 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${photo.size}")
            exchange.responseHeaders.add("Content-Type", "image/jpeg")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            val link = "https://www.instagram.com/p/ABC/"
            val page = "<script>window._sharedData = {\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":" +
                "{\"id\":\"1\",\"is_video\":false,\"display_url\":\"http://localhost:${server.address.port}/media/photo1.jpg\"," +
                "\"owner\":{\"username\":\"someone\"}}}}]}};</script>"
            val task = PostConverter.convert(link, InsPostParser.parsePostPage(link, page)!!)

            DownloadStore2.deleteTask(context, task) // stores and lists the task (the first commit's name)
            DownloadScheduler.enqueue(task, null)
            val deadline = System.currentTimeMillis() + 30_000
            while (task.mediaInfo.endCause != EndCause.COMPLETED.ordinal && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }

            assertEquals(EndCause.COMPLETED.ordinal, task.mediaInfo.endCause)
            val saved = context.contentResolver.openInputStream(Uri.parse(task.links[0].localUri))!!
            assertArrayEquals(photo, saved.use { it.readBytes() })
            assertTrue(DownloadStore2.taskListLiveData.value!!.contains(task))
            val row = MediaInfoDatabase2.getInstance(context).taskDao().getAll().single()
            assertEquals(EndCause.COMPLETED.ordinal, row.endCause)
            assertEquals("someone", row.username)
        } finally {
            server.stop(0)
        }
    }
}
