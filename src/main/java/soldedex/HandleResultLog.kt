/*
 * Log text pairing the HostHooks blocked codes with a result code. The code is read through the
 * Ref when the log is invoked, not when it is built.
 */
package soldedex

import network2.ParseResult2 as ParseResult
import app.embed.HostHooks
import app.ins.model.InsPostData
import kotlin.jvm.internal.Ref

internal class HandleResultLog(private val result: Ref.ObjectRef<ParseResult<InsPostData>>) :
    () -> Any? {
    override fun invoke(): Any {
        return "SoldeDex:: handleParseWork: server codes: ${HostHooks.instance.getBlockedCodes()} ### result code ${result.element.code}"
    }
}
