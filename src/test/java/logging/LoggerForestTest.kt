package logging

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerForestTest {

    @Test
    fun linesReachLogcatAndThePlantedTreesThatTakeTheirLevel() {
        val lines = mutableListOf<String>()
        Logger.plant(object : Logger.Tree() {
            override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                lines += "$tag/$message"
            }
        })

        Logger2.log { "debug line" }
        Logger2.instance.error { "error line" }
        Logger.warn("Mads", "expired")

        assertEquals(listOf("Logger2/error line", "Mads/expired"), lines)
        val logcat = ShadowLog.getLogs().map { "${it.tag}/${it.msg}" }
        assertTrue(logcat.containsAll(listOf("Logger2/debug line", "Logger2/error line", "Mads/expired")))
    }
}
