package recommend

import kotlin.jvm.internal.Lambda

/**
 * Lazy log line: the recommend dialog is offered after more than three days of use.
 */
object RecommendDayLog : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? = "checkDayToShowDialog: show recommend dialog"
}
