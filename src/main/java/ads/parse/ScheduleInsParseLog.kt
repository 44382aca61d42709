package ads.parse

/**
 * Logs where an Instagram parse was scheduled from, and its share url.
 */
class ScheduleInsParseLog(private val part: String, private val shareUrl: String) : (() -> String) {
  override operator fun invoke() = "MainT:: scheduleInsParse: from: $part，shareUrl: $shareUrl"
}
