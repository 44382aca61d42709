/*
 * Posts a notification whose tap opens an activity through the given intent. showNotification
 * wraps the intent in a PendingIntent keyed by the notification id. On API 26+ it registers the
 * shared download channel. It then builds the notification and posts it under that id, so a later
 * call with the same id replaces it.
 */
package notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import instagram.video.downloader.story.saver.R
import java.util.HashMap

object NotificationHelper {
    val idsByTag = HashMap<String, Int>()
    var notificationCounter: Int = 0

    fun showNotification(
        context: Context,
        id: Int,
        title: String,
        text: String,
        channelDescription: String,
        intent: Intent
    ) {

        // Serves as both the channel id and the visible channel name; below API 26 it is cleared
        // because channels do not exist there.
        var channelId = "instagram.channel.download"

        // FLAG_IMMUTABLE exists from API 23. The notification id is the request code, so with
        // FLAG_UPDATE_CURRENT each id keeps its own PendingIntent, whose extras that id's latest call replaces.
        val resIntent: PendingIntent = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val notificationManager = NotificationManagerCompat.from(context.applicationContext)

        if (Build.VERSION.SDK_INT >= 26) {
            val importance = NotificationManager.IMPORTANCE_HIGH

            // Re-creating a channel with an existing id only updates its name and description; the
            // importance and vibration set here apply just on first creation.
            val notificationChannel =
                NotificationChannel(channelId, channelId, importance)
            notificationChannel.description = channelDescription
            notificationChannel.enableVibration(false)
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)

            // Shadows the compat manager above only inside this block, because channel creation
            // needs the platform NotificationManager.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }else{
            channelId = ""
        }

        val notificationBuilder = NotificationCompat.Builder(context.applicationContext, channelId)

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(text)
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)

        val bm = BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification)
        notificationBuilder.setLargeIcon(bm)
        notificationBuilder.setContentIntent(resIntent)

        // On API 26+ the channel's settings decide sound and vibration, so these defaults and the
        // low priority below matter only on older devices.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)

        notificationBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL)

        notificationBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)

        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        notificationBuilder.setAutoCancel(true)

        // Posting with an id that is already showing replaces that notification instead of adding
        // another.
        notificationManager.notify(id, notificationBuilder.build())


    }
}
