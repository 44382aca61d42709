/*
 * Log text for a failed server parse, listing the Firebase Functions code, the detail and the
 * extra value in brackets.
 */
package soldedex

import com.google.firebase.functions.FirebaseFunctionsException

internal class ParseFailedLog(private val code: FirebaseFunctionsException.Code, private val detail: String, private val extra: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return "SoldeDex:: parseInner: ins server parse failed ! 【$code】【$detail】【$extra】"
    }
}
