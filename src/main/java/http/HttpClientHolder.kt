package http

import network2.ApiRequests
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

/**
 * The profile request of an Instagram user and the user ids learnt from its answers, by user name;
 * the addresses of a user's stories and of a highlight.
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

    /**
     * The reels query whose data.reels_media holds the items of one reel: the highlight highlightId
     * when it is given, else the current stories of userId.
     */
    fun buildUrl(userId: String?, highlightId: String?): String {
        val variables = JSONObject().apply {
            put("reel_ids", if (highlightId.isNullOrEmpty()) JSONArray().put(userId) else JSONArray())
            put("highlight_reel_ids", if (highlightId.isNullOrEmpty()) JSONArray() else JSONArray().put(highlightId))
            put("precomposed_overlay", false)
        }
        return "https://www.instagram.com/graphql/query/?query_hash=de8017ee0a7c9c45ec4260733d81ea31&variables=" +
            URLEncoder.encode(variables.toString(), "UTF-8")
    }

    /** The reels_media address of the highlight id, e.g. 17 gives ...?reel_ids=highlight%3A17. */
    fun encodeId(id: String): String =
        "https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=" + URLEncoder.encode("highlight:$id", "UTF-8")
}
