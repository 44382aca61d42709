/*
 * Supplies a log message containing the IOException that ended the user info request.
 */
package app.ins.parser

import kotlin.jvm.internal.Lambda
import java.io.IOException

class UserInfoFailureLog(private val e: IOException) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return "InsUserInfoParserTT:: requestUserInfo onFailure: e: $e"
    }
}
