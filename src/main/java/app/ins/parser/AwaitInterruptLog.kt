/*
 * Supplies a fixed log message for when waiting on the user info request is interrupted.
 */
package app.ins.parser

import kotlin.jvm.internal.Lambda

object AwaitInterruptLog : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return "InsUserInfoParserTT:: requestUserInfo: await interruption !"
    }
}
