package app.audio.extract

import android.media.MediaFormat
import android.net.Uri
import android.provider.MediaStore
import app.data2.LinkInfo
import app.data2.MediaInfo
import com.synerix.android.downloads.db.MediaInfoDatabase2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import task.DownloadTask2
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Extracting a downloaded video's audio writes only its audio track to a new audio entry. */
@RunWith(RobolectricTestRunner::class)
class ExtractAudioTest {
    /** The database instance outlives the test: drop the audio task it stored. */
    @After fun forgetTheAudioTask() = MediaInfoDatabase2.getInstance(RuntimeEnvironment.getApplication()).clearAllTables()

    @Test
    fun audioTrackOfADownloadedVideoIsSavedAsAudio() {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(8)) }
        val audio = byteArrayOf(1, 2, 3, 4, 5)
        val src = DataSource.toDataSource(video.absolutePath)
        ShadowMediaExtractor.addTrack(src, MediaFormat.createVideoFormat("video/avc", 64, 64), ByteArray(6) { 9 })
        ShadowMediaExtractor.addTrack(src, MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), audio)
        // The media store: the new audio row exists and takes bytes.
        val resolver = shadowOf(app.contentResolver).apply { setNextDatabaseIdForInserts(0) }
        val row = Uri.parse("${MediaStore.Audio.Media.EXTERNAL_CONTENT_URI}/1")
        resolver.setCursor(row, object : BaseCursor() { override fun moveToFirst() = true; override fun close() {} })
        val saved = ByteArrayOutputStream().also { resolver.registerOutputStream(row, it) }

        val source = "https://www.instagram.com/reel/abc/"
        val link = LinkInfo.LinkInfoBuilder().setUrl("https://c.example/c.mp4").setSource(source).setType("video").setLocalUri(Uri.fromFile(video).toString()).build()
        val done = CountDownLatch(1)
        AudioExtractor.startExtract(DownloadTask2(MediaInfo(source = source, type = "video"), mutableListOf(link))) { _, _ -> done.countDown() }
        done.await(20, TimeUnit.SECONDS)
        assertEquals(4099, AudioExtractor.tasks["audio_prefix_$source"]!!.code)
        assertArrayEquals(audio, saved.toByteArray())
    }
}
