/*
 * OkHttp callback that delivers a response to a thread waiting on countDownLatch. onResponse
 * parses the first entry of the body's items array with MediaInfoParser. It stores a ParseResult2
 * coded 2000 on success or 3001 when nothing parsed. A non-2xx status only sets errorRef, and a
 * 2xx response with no body sets neither. Network failures and failed body reads store code 5553
 * through onFailure. The latch drops once per response, so the waiter should read resultRef and
 * errorRef after it opens.
 */
package soldedex

import logging.Logger2
import app.ins.model.InsPostData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import app.ins.parser.MediaInfoParser
import network2.ParseResult2
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class SoldeDexCallback(
    val countDownLatch: CountDownLatch,
    val resultRef: Ref.ObjectRef<ParseResult2<InsPostData>?>,
    val mediaId: String,
    val errorRef: Ref.ObjectRef<String>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.body?.string()
        } catch (e: IOException) {
            // onFailure counts the latch down itself, so returning here skips a second countDown.
            onFailure(call, e)
            return
        }
        Logger2.log {
            "SoldeDex:: requestReelPostInfo: isSuccessful: ${response.isSuccessful}, reason: ${response.code}, message: ${response.message}, body: ${body?.length}"
        }
        if (response.isSuccessful) {
            if (body != null) {
                val postData: InsPostData? = try {
                    val items = JSONObject(body).optJSONArray("items")
                    if (items != null && items.length() > 0) {
                        MediaInfoParser.parseMediaItem(items.get(0) as JSONObject)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorRef.element = "parse error " + e.message
                    null
                }
                postData?.let {
                    resultRef.element = ParseResult2(mediaId, 2000, "success", it)
                } ?: run {
                    // Covers both an empty items array and a thrown parse error; only the thrown
                    // case also sets errorRef.
                    resultRef.element = ParseResult2(mediaId, 3001, "parse exception", postData)
                }
            }
        } else {
            errorRef.element = "code: ${response.code}, message: ${response.message}"
        }
        // Reached on every path where the body was read, so the waiting thread is released
        // without waiting out its timeout.
        countDownLatch.countDown()
    }

    override fun onFailure(call: Call, e: IOException) {
        Logger2.log { "SoldeDex:: requestReelPostInfo onFailure: e: $e" }
        resultRef.element = ParseResult2(mediaId, 5553, "call onFailure e: ${e.message}", null)
        countDownLatch.countDown()
    }
}
