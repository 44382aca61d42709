package app.observer

import app.data2.MediaInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import task.DownloadTask2
import java.util.Observer

@RunWith(RobolectricTestRunner::class)
class ObserverRegistryTest {

    @Test
    fun aScreenStillHearsOfDownloadsAfterAnotherScreenStopsListening() {
        val heard = mutableListOf<Any?>()
        val staying = Observer { _, task -> heard += task }
        val leaving = Observer { _, _ -> }
        ObserverRegistry.addObserver(2, staying)
        ObserverRegistry.addObserver(2, leaving)
        ObserverRegistry.removeObserver(2, leaving)

        val task = DownloadTask2(MediaInfo(source = "https://www.instagram.com/p/CzOcnAlbum/"), mutableListOf())
        ObserverRegistry.dispatch(2, task)
        ObserverRegistry.removeObserver(2, staying)
        assertEquals(listOf(task), heard)
    }
}
