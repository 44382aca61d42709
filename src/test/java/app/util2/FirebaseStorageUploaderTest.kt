package app.util2

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class FirebaseStorageUploaderTest {

    @Test
    fun anOfflineUploadFailureIsRecordedInCrashlytics() {
        ShadowLog.clear()
        FirebaseStorageUploader.uploadBytes(byteArrayOf(1, 2, 3), "feedback", "log.txt")
        // the failure listener runs on the main thread
        shadowOf(Looper.getMainLooper()).idle()

        val recorded = ShadowLog.getLogsForTag("FirebaseCrashlytics")
        assertEquals(1, recorded.size)
        val error = recorded[0].throwable
        assertTrue(error is IOException)
        assertTrue(error.message!!.contains("/feedback/log.txt"))
    }
}
