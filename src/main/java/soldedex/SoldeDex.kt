/*
 * Calls a Firebase callable function to parse a link and blocks the caller until a completion
 * arrives or the timeout passes. The completion listener gets the latch and a shared Ref, and
 * parseInner reads the Ref only after the latch opens. It then maps the outcome to a ParseResult
 * code.
 */
package soldedex

import network2.ParseResult2 as ParseResult
import app.device.getSimCountry
import app.device.getVersionCode
import app.embed.HostHooks
import logging.Logger
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import app.ins.model.InsPostData
import kotlin.jvm.internal.Ref

object SoldeDex {

    private val functionsProvider = lazy(FunctionsProvider)

    fun parseInner(
        url: String,
        isReels: Boolean,
        timeout: Long,
        errCode: Int,
        callName: String
    ): ParseResult<InsPostData> {
        Logger.d { "SoldeDex:: parseInner: ins server parse start : url = $url" }
        val latch = CountDownLatch(1)
        val ret = Ref.ObjectRef<InsPostData?>()

        val ts = System.currentTimeMillis()
        val src = url + ts + HostHooks.instance.getRegion()
        val digest = MessageDigest.getInstance("MD5")
        val bytes = digest.digest(src.toByteArray())
        // The token is the MD5 of url, timestamp and region in hex. padStart restores leading
        // zeros that BigInteger drops, so the token is always 32 characters.
        val token = BigInteger(1, bytes).toString(16).padStart(32, '0')
        val task = functionsProvider.value!!.getHttpsCallable(callName).call(
            mapOf(
                "reelsLink" to url,
                "ts" to ts,
                "token" to token,
                "errCode" to errCode,
                "country" to getSimCountry(HostHooks.application),
                "versionCode" to getVersionCode(HostHooks.application)
            )
        )
        task.continueWith { it.result.data }
            .addOnCompleteListener(MediaResultListener(isReels, latch, ret))
        return try {
            // The timeout is in seconds. Code 2000 means data arrived, 9902 means the latch opened
            // with an empty Ref, 9901 means the wait timed out, and 9903 means an exception such
            // as an interrupt occurred while waiting.
            if (latch.await(timeout, TimeUnit.SECONDS)) {
                val result = ret.element
                if (result != null) {
                    ParseResult(url, 2000, "success", result)
                } else {
                    ParseResult(url, 9902, "no data", result)
                }
            } else {
                Logger.d(ParseTimeoutLog)
                ParseResult(url, 9901, "call function timeout", null)
            }
        } catch (e: Exception) {
            Logger.d(AwaitInterruptLog)
            ParseResult(url, 9903, "await interruption", null)
        }
    }

}
