/*
 * OkHttp callback that resolves a user id for a user name and hands it to a thread blocked on a
 * CountDownLatch. On success it parses data.user.id from the body and writes it into the shared
 * Ref. A non-empty id is also cached in HttpClientHolder.userIdCache under the user name. Both the
 * success path and the failure path end by counting the latch down once, so the waiter is released
 * whatever the outcome.
 */
package app.ins.parser

import http.HttpClientHolder
import logging.Logger2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class UserInfoCallback(
    private val latch: CountDownLatch,
    private val userId: Ref.ObjectRef<String?>,
    private val userName: String,
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        val content = try {
            response.body?.string()
        } catch (e: IOException) {
            // A body read failure is routed through onFailure, which does the countdown, so
            // returning here avoids a second countdown.
            onFailure(call, e)
            return
        }

        Logger2.log {
            "InsUserId:: requestUserInfo: isSuccessful: ${response.isSuccessful}, reason: ${response.code}, message: ${response.message}"
        }
        if (response.isSuccessful && content != null) {
            userId.element = parseFirstPage(content)
            Logger2.log {
                "InsUserId:: requestUserInfo: userId: ${userId.element}"
            }
            // Null from a parse exception and the empty string from a missing user both skip the
            // cache.
            val id: String = userId.element ?: ""
            if (id.isNotEmpty()) {
                HttpClientHolder.userIdCache[userName] = id
            }
        }
        latch.countDown()
    }

    override fun onFailure(call: Call, e: IOException) {
        Logger2.log {
            "InsUserId:: requestUserInfo onFailure: e: $e"
        }
        latch.countDown()
    }

    private fun parseFirstPage(content: String): String? {
        var userId: String? = null
        try {
            Logger2.log {
                "InsUserId:: parseFirstPage: content.length: ${content.length}"
            }
            val rootJson = JSONObject(content)
            val data = rootJson.optJSONObject("data")
            val user = data?.optJSONObject("user")
            // Missing data or user gives an empty string, and a missing id inside user also yields
            // an empty string through optString.
            userId = if (data != null && user != null) {
                user.optString("id")
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userId
    }
}
