package ads.parse

/**
 * Formats the parsed post's hashtags into a log line when invoked.
 */
class HashTagsLog(private val hashTags: String) : (() -> String) {
  override operator fun invoke() = "reportParseInfo: hashTags: $hashTags"
}
