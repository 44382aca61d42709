package ads.parse

/**
 * Formats the parsed post's details into one log line when invoked; null counts print as "null".
 */
class ReportParseInfoLog(
  private val sourceUrl: String, private val userName: String,
  private val userId: String, private val takenTime: Long, private val type: String,
  private val starCount: Long?, private val commentCount: Long?, private val caption: String
  ) : (() -> String) {
  override operator fun invoke() =
    "reportParseInfo: sourceUrl: $sourceUrl, " +
        "userName: $userName, userId: $userId, takenTime: $takenTime, " +
        "type: $type, starCount: $starCount, commentCount: $commentCount, caption: $caption"
}
