package ads.parse

/**
 * Formats the id of a sent notification into a log line.
 */
class SendNotificationLog(private val id: Int) : () -> String {
  override operator fun invoke() = "sendNotification: $id"
}
