/*
 * Receives push messages and turns each one into a notification that opens MainActivity. c logs
 * the message fields and logs an analytics event tagged with the data's "action" value. It copies
 * every data entry into the intent's extras, picks a notification id, and passes the text fields
 * and the intent to NotificationHelper. e and d only write log lines.
 */
package selnevia.instagram.video.downloader.photo.firebase

import app.util2.AnalyticsLogger.LogEventMessage
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import selnevia.instagram.video.downloader.photo.App
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity
import kotlin.random.Random
import logging.Logger
import notify.NotificationHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {


    override fun c(message: RemoteMessage) {
        Logger.d {

            StringBuilder("Firebase:: onMessageReceived: ")
                .append("channelId: ").append(message.f()?.d)
                .append(" from: ").append(message.c.getString("from"))
                .append(" from: ").append(message.f()?.e)
                .append(" messageId: ").append(message.c.getString("google.message_id") ?: message.c.getString("message_id"))
                .append(" data: ").append(message.data)
                .append(" body: ").append(message.f()?.b)
                .append(" clickAction: ").append(message.f()?.c)
                .toString()

        }

        // Analytics is skipped when App.instance is null, but the notification is still shown; a
        // missing "action" key stores a null "type".
        App.instance?.let {
            val action = message.data["action"]
            val bundle = Bundle()
            bundle.putString("type", action)
            FirebaseAnalytics.getInstance(it).logEvent("fcm_receive_msg", bundle)
            Logger.d(LogEventMessage("fcm_receive_msg", bundle))
        }

        val intent = Intent(this, MainActivity::class.java)
        val data = message.data
        val bundle = Bundle()
        // Every data value becomes a string extra, so MainActivity reads the payload keys
        // directly.
        data.keys.forEach {
            bundle.putString(it, data[it])
        }
        // Added after the copy, so a data entry that is also named "fcm_key" is replaced by this
        // fixed integer.
        bundle.putInt("fcm_key", 539035697)
        intent.putExtras(bundle)

        // A numeric channel id doubles as the notification id; otherwise a random one is used.
        val channelIdString = message.f()?.d
        // Random ids fall in 1000..9999; the upper bound is exclusive. A non-empty channel id that
        // is not numeric keeps the random id.
        var channelId = Random.nextInt(1000, 10000)
        // For example, "42" gives id 42, "abc" keeps the random id, and null or "" skips parsing.
        if (!channelIdString.isNullOrEmpty()) {
            channelId = channelIdString.toIntOrNull() ?: channelId
        }

        // Null text fields and a missing sender become empty strings, so the helper never receives
        // null.
        NotificationHelper.showNotification(
            this,
            channelId,
            message.f()?.a ?: "",
            message.f()?.b ?: "",
            message.c.getString("from") ?: "",
            intent
        )
    }

    /**
     * The new token is only logged; it is not stored or sent anywhere here.
     */
    override fun e(p0: String) {
        Logger.d {
            "Firebase:: onNewToken: $p0"
        }
    }

    override fun d(p0: String) {
        Logger.d {
            "Firebase:: onMessageSent: "
        }
    }
}
