package standin

import standin.InstagramStandIn.Reply
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

/**
 * Stand-in for Instagram's media CDN: serves the photos and videos that the data folder names, as small
 * real files made on first request (a JPEG of one colour taken from the name; an MP4 holding a file-type
 * box, a movie header and an empty media box). Answers byte ranges with 206, and HEAD, as a CDN does.
 */
object CdnRoutes {
    private val files = ConcurrentHashMap<String, ByteArray>()

    /** The CDN address of a media file of the data folder. */
    fun url(file: String) = "https://${InstagramStandIn.CDN_HOST}/media/$file"

    fun register() {
        // HEAD too: EmbedParser checks a reel's video with a HEAD request before it keeps it
        for (method in listOf("GET", "HEAD")) InstagramStandIn.route(Regex.escape(InstagramStandIn.CDN_HOST), method, "/media/([\\w.-]+)") { call ->
            val name = call.match.groupValues[1]
            if (InstagramStandIn.data.values.none { it.toString().contains("\"$name\"") }) return@route Reply.text(404, "Not Found")
            val type = if (name.endsWith(".mp4")) "video/mp4" else "image/jpeg"
            if (method == "HEAD") return@route Reply(200, type, ByteArray(0))
            val bytes = files.getOrPut(name) { if (name.endsWith(".mp4")) mp4() else jpeg(name) }
            val range = Regex("bytes=(\\d+)-(\\d*)").find(call.header("Range") ?: "")
                ?: return@route Reply(200, type, bytes, mapOf("Accept-Ranges" to "bytes"))
            val from = range.groupValues[1].toInt()
            val to = range.groupValues[2].toIntOrNull()?.coerceAtMost(bytes.size - 1) ?: (bytes.size - 1)
            Reply(206, type, bytes.copyOfRange(from, to + 1), mapOf("Content-Range" to "bytes $from-$to/${bytes.size}"))
        }
    }

    private fun jpeg(name: String): ByteArray {
        val image = BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(name.hashCode() and 0xFFFFFF)
        graphics.fillRect(0, 0, 320, 320)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    private fun mp4(): ByteArray {
        fun box(type: String, body: ByteArray) = ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()
        val ftyp = box("ftyp", "isom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isomiso2mp41".toByteArray())
        // mvhd version 0: times, timescale 1000, duration 1000, rate 1.0, volume 1.0, identity matrix, next track 1
        val mvhd = ByteBuffer.allocate(100).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(1000).putInt(0x00010000)
            .putShort(0x0100).put(ByteArray(10))
            .putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x00010000).putInt(0).putInt(0).putInt(0).putInt(0x40000000)
            .put(ByteArray(24)).putInt(1).array()
        return ftyp + box("moov", box("mvhd", mvhd)) + box("mdat", ByteArray(0))
    }
}
