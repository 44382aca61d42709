package browser2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.download.DownloadStore2
import app.ins.parser.InsPostParser
import com.liulishuo.okdownload.core.cause.EndCause
import com.sun.net.httpserver.HttpServer
import download.schedule.DownloadScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import post.media.PostConverter
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import java.net.InetSocketAddress

/**
 * Issue 17: a download listed while MainActivity shows its home tab adds the Frequent page to the
 * home pager, whose next layout rebinds the shown page; the home tab lays it out and draws on.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDownloadListedTest {
    @Test
    fun homeTabLaysOutAfterADownloadIsListed() {
        val photo = ByteArray(1024) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/media/photo1.jpg") { exchange ->
            // Answers byte ranges with 206 and Content-Range, as a media CDN does
            val range = Regex("bytes=(\\d+)-(\\d+)").find(exchange.requestHeaders.getFirst("Range") ?: "")
            val body = if (range == null) photo else photo.copyOfRange(range.groupValues[1].toInt(), range.groupValues[2].toInt() + 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes ${range.groupValues[1]}-${range.groupValues[2]}/${photo.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val link = "https://www.instagram.com/p/ABC/"
            val page = "<script>window._sharedData = {\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":" +
                "{\"id\":\"1\",\"is_video\":false,\"display_url\":\"http://localhost:${server.address.port}/media/photo1.jpg\"," +
                "\"owner\":{\"username\":\"someone\"}}}}]}};</script>"
            val task = PostConverter.convert(link, InsPostParser.parsePostPage(link, page)!!)

            DownloadStore2.deleteTask(main, task) // stores and lists it, then queues it, as SoldeDex.parseNow does
            DownloadScheduler.enqueue(task, null)
            val deadline = System.currentTimeMillis() + 30_000
            while (task.mediaInfo.endCause != EndCause.COMPLETED.ordinal && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            val root = main.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))

            val home = main.supportFragmentManager.fragments.filterIsInstance<InstagramHomeFragment>().single()
            assertTrue(home.homeController!!.pageList!!.contains(home.homeController!!.frequentlyPage))
            assertEquals(EndCause.COMPLETED.ordinal, task.mediaInfo.endCause)
        } finally {
            server.stop(0)
        }
    }
}
