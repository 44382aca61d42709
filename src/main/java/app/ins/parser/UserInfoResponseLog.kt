/*
 * Supplies a log message with the HTTP response's success flag, status code and status message.
 */
package app.ins.parser

import kotlin.jvm.internal.Lambda
import okhttp3.Response

class UserInfoResponseLog(private val response: Response) : Lambda<Any>(0),
    () -> Any {
    override fun invoke(): Any {
        return "InsUserInfoParserTT:: requestUserInfo: isSuccessful: ${response.isSuccessful}, reason: ${response.code}, message: ${response.message}"
    }
}
