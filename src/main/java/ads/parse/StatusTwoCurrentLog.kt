package ads.parse

/**
 * Reads owner.status when invoked, not when the log object is created.
 */
class StatusTwoCurrentLog(private val owner: ParseAdProgressController): Function0<Any> {
    override fun invoke(): String = "ParseAdTT:: toStatusTwo: curStatus: ${owner.status}"
}
