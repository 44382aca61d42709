package http

import network2.ApiRequests
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap

/**
 * The profile request of an Instagram user and the user ids learnt from its answers, by user name.
 */
object HttpClientHolder {
    val userIdCache = ConcurrentHashMap<String, String>()

    /**
     * The web profile info of userName: its JSON holds data.user with the id and the first page of
     * the timeline. A null userAgent leaves the header out.
     */
    fun buildRequest(userName: String, cookies: String?, userAgent: String?): Request {
        return ApiRequests.createRequest(
            "https://i.instagram.com/api/v1/users/web_profile_info/?username=$userName",
            cookies,
            hashMapOf("x-ig-app-id" to "936619743392459"),
            null,
            userAgent.orEmpty()
        )
    }
}
