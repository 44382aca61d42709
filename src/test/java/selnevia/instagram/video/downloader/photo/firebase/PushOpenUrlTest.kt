package selnevia.instagram.video.downloader.photo.firebase

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.synerix.android.downloader.privacy.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

/** A push with action open_url shows a notification; tapping it opens the main screen, then the page. */
@RunWith(RobolectricTestRunner::class)
class PushOpenUrlTest {
    @Test
    fun openUrlPushNotificationLeadsToTheWebPage() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://example.com/news"
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.c(RemoteMessage(Bundle().apply {
            putString("action", "open_url"); putString("data", url)
            putString("gcm.n.title", "News"); putString("gcm.n.android_channel_id", "7")
        }))
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(7)
        val tapped = shadowOf(notification.contentIntent).savedIntent

        Robolectric.buildActivity(MainActivity::class.java, tapped).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WebViewActivity::class.java.name }
        assertEquals(url, opened.getStringExtra("URL"))
    }

    @Test
    fun eachPushNotificationKeepsItsOwnPage() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        listOf("7" to "https://example.com/first", "8" to "https://example.com/second").forEach { (id, url) ->
            service.c(RemoteMessage(Bundle().apply {
                putString("action", "open_url"); putString("data", url)
                putString("gcm.n.title", "News"); putString("gcm.n.android_channel_id", id)
            }))
        }
        val first = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(7)
        assertEquals("https://example.com/first", shadowOf(first.contentIntent).savedIntent.getStringExtra("data"))
    }

    @Test
    fun pushWithANamedChannelStillShowsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.c(RemoteMessage(Bundle().apply {
            putString("gcm.n.title", "News"); putString("gcm.n.android_channel_id", "news")
        }))
        assertEquals(1, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)
    }
}
