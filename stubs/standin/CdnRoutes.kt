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
 * real files made on first request (a JPEG of one colour taken from the name; an MP4 of one second of H.264
 * video, a grey 16x16 frame). Answers byte ranges with 206, and HEAD, as a CDN does.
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

    /** Bits of an H.264 NAL unit: fixed-width fields and Exp-Golomb codes (se(0) codes as ue(0)), then the stop bit. */
    private class Bits {
        private val bits = StringBuilder()
        fun u(width: Int, value: Int) = apply { bits.append(Integer.toBinaryString(value).padStart(width, '0')) }
        fun ue(value: Int) = apply { Integer.toBinaryString(value + 1).let { bits.append("0".repeat(it.length - 1)).append(it) } }

        /** The NAL unit with [header]; a 3 is put in after two zero bytes before a byte of 0 to 3 (emulation prevention). */
        fun nal(header: Int): ByteArray {
            bits.append('1')
            while (bits.length % 8 != 0) bits.append('0')
            val out = ByteArrayOutputStream().apply { write(header) }
            var zeros = 0
            for (byte in bits.chunked(8).map { it.toInt(2) }) {
                if (zeros >= 2 && byte <= 3) {
                    out.write(3)
                    zeros = 0
                }
                out.write(byte)
                zeros = if (byte == 0) zeros + 1 else 0
            }
            return out.toByteArray()
        }
    }

    /**
     * A one-second MP4 with one H.264 video track (Constrained Baseline, 16x16, one IDR frame whose macroblock is
     * intra 16x16 DC-predicted with no residual: a grey picture), its moov box first as a streamed file has it.
     */
    private fun mp4(): ByteArray {
        fun box(type: String, vararg parts: ByteArray) = parts.fold(ByteArray(0)) { all, part -> all + part }
            .let { body -> ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array() }
        fun ints(vararg values: Int) = ByteBuffer.allocate(4 * values.size).apply { values.forEach { putInt(it) } }.array()
        // SPS: profile 66, constraint flags 0/1, level 1.0, ids 0, frame_num 4 bits, picture order type 2, one reference
        // frame, 1x1 macroblocks, frames only, direct 8x8 inference, no cropping, no VUI
        val sps = Bits().u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(0).ue(0).u(1, 1).u(1, 1).u(1, 0).u(1, 0).nal(0x67)
        // PPS: ids 0, CAVLC, one slice group, one reference index, no weighted prediction, QP 26, no deblocking control
        val pps = Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).ue(0).ue(0).ue(0).u(1, 0).u(1, 0).u(1, 0).nal(0x68)
        // IDR slice: first macroblock 0, type I, frame_num 0, idr_pic_id 0, reference marking, QP delta 0; its macroblock:
        // I_16x16 DC prediction with no coded block (mb_type 3), chroma DC prediction, QP delta 0, no luma DC coefficient
        val idr = Bits().ue(0).ue(7).ue(0).u(4, 0).ue(0).u(1, 0).u(1, 0).ue(0).ue(3).ue(0).ue(0).u(1, 1).nal(0x65)
        val sample = ints(idr.size) + idr
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val avcC = byteArrayOf(1, sps[1], sps[2], sps[3], 0xFF.toByte(), 0xE1.toByte(), 0, sps.size.toByte()) + sps +
            byteArrayOf(1, 0, pps.size.toByte()) + pps
        // avc1 sample entry: data reference 1, 16x16, 72 dpi, one frame a sample, no compressor name, depth 24
        val avc1 = ByteArray(6) + byteArrayOf(0, 1) + ByteArray(16) + byteArrayOf(0, 16, 0, 16) + ints(0x480000, 0x480000, 0) +
            byteArrayOf(0, 1) + ByteArray(32) + byteArrayOf(0, 0x18, -1, -1) + box("avcC", avcC)
        fun moov(offset: Int) = box("moov",
            // mvhd: times 0, timescale 1000, duration 1000, rate 1.0, volume 1.0, identity matrix, next track 2
            box("mvhd", ints(0, 0, 0, 1000, 1000, 0x10000), byteArrayOf(1, 0), ByteArray(10), matrix, ByteArray(24), ints(2)),
            box("trak",
                // tkhd: enabled and in the movie, track 1, duration 1000, identity matrix, 16x16
                box("tkhd", ints(3, 0, 0, 1, 0, 1000, 0, 0, 0, 0), matrix, ints(16 shl 16, 16 shl 16)),
                box("mdia",
                    box("mdhd", ints(0, 0, 0, 1000, 1000), byteArrayOf(0x55, 0xC4.toByte(), 0, 0)), // language "und"
                    box("hdlr", ints(0, 0), "vide".toByteArray(), ByteArray(12), "VideoHandler\u0000".toByteArray()),
                    box("minf",
                        box("vmhd", ints(1), ByteArray(8)),
                        box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                        box("stbl",
                            box("stsd", ints(0, 1), box("avc1", avc1)),
                            box("stts", ints(0, 1, 1, 1000)), // one sample lasting 1000
                            box("stsc", ints(0, 1, 1, 1, 1)),
                            box("stsz", ints(0, 0, 1, sample.size)),
                            box("stco", ints(0, 1, offset)))))))
        val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isomiso2avc1mp41".toByteArray())
        val offset = ftyp.size + moov(0).size + 8
        return ftyp + moov(offset) + box("mdat", sample)
    }
}
