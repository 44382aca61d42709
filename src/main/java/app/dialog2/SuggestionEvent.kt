package app.dialog2

/**
 * Log line of a feedback submit: the picked wishes, the free-text wish and the issue text.
 */
class SuggestionEvent(
    private val selectList: List<WantInfo>,
    private val otherFunction: String,
    private val issueStr: String
) : () -> Any {
    override fun invoke(): Any {
        return "Feedback:: submit: select: ${selectList.map { it.key }}, other: $otherFunction, issue: $issueStr"
    }
}
