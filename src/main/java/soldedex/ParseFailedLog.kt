/*
 * Builds, when invoked, a parse-failure log line bracketing the Firebase Functions error code,
 * message and details.
 */
package soldedex

import com.google.firebase.functions.FirebaseFunctionsException

class ParseFailedLog(
    val code: FirebaseFunctionsException.Code?,
    val message: String?,
    val details: Any?
) : () -> Any {

    override fun invoke(): Any {
        return "SoldeDex:: parseInner: ins server parse failed ! 【$code】【$message】【$details】"
    }
}
