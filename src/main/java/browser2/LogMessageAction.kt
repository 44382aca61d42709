package browser2

import kotlin.jvm.internal.Lambda
import ads.parse.SoldeDex

class LogMessageAction(val message: String) : Lambda<Unit>(0),() -> Unit {

    /**
     * Passes message to SoldeDex as a URL; nothing here writes a log.
     */
    override fun invoke() {
        SoldeDex.instance.parseUrl(message)
    }
}
