package selnevia.instagram.video.downloader.photo

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Environment
import android.view.Surface
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowStatFs
import java.nio.ByteBuffer

/**
 * The host's part under Robolectric, which uses this class for the manifest's App because of its
 * name (Test + App). On a device the platform installs the manifest's content providers, among
 * them androidx.startup's InitializationProvider with the app's initializers (AppContextHolder ...),
 * before Application.onCreate; Robolectric does not (robolectric#8461). This does that step, then
 * runs App.onCreate unchanged. The platform also names the app's process after its package, which
 * WorkManager checks before it runs work in this process. The network's far end is the local stand-in
 * server (stubs/standin), started once for the JVM before the app runs. Each test's app is a new
 * process, so the app-wide click debounce starts clear (the static outlives Robolectric's clock reset).
 * A device's StatFs reports its storage; Robolectric's reports none, so the data directory gets the
 * host disk's sizes.
 * A device has an H.264 decoder, Robolectric none: [addVideoDecoder] gives it one.
 */
class TestApp : App() {
    override fun onCreate() {
        applicationInfo.processName = applicationInfo.processName ?: packageName
        standin.InstagramStandIn.start()
        app.coroutines.lastClickTime = 0L
        val disk = filesDir // on the host disk
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (disk.totalSpace / ShadowStatFs.BLOCK_SIZE).toInt(),
            (disk.freeSpace / ShadowStatFs.BLOCK_SIZE).toInt(), (disk.usableSpace / ShadowStatFs.BLOCK_SIZE).toInt())
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            val provider = Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(this, it)
        }
        addVideoDecoder()
        super.onCreate()
    }

    /**
     * Lists an H.264 decoder (Baseline to High profile, level 4.1, flexible YUV 4:2:0 output) in the device's codec
     * list and gives Robolectric's MediaCodec its work: each access unit consumed becomes one YUV 4:2:0 picture of the
     * configured size, mid-grey, which is what the stand-in's videos decode to (intra DC prediction, no residual).
     */
    private fun addVideoDecoder() {
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) })
            .setProfileLevels(listOf(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh)
                .map { CodecProfileLevel().apply { profile = it; level = CodecProfileLevel.AVCLevel41 } }.toTypedArray())
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.video.avc").setCapabilities(capabilities).build())
        ShadowMediaCodec.addDecoder("host.video.avc", ShadowMediaCodec.CodecConfig(100_000, 100_000, object : ShadowMediaCodec.CodecConfig.Codec {
            private var pictureSize = 0

            override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
                pictureSize = format.getInteger(MediaFormat.KEY_WIDTH) * format.getInteger(MediaFormat.KEY_HEIGHT) * 3 / 2
            }

            override fun process(input: ByteBuffer, output: ByteBuffer) {
                if (!input.hasRemaining()) return // the end of the stream carries no access unit
                input.position(input.limit())
                output.put(ByteArray(pictureSize) { 128.toByte() })
            }
        }))
    }
}
