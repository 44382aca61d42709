/*
 * Loads a user's profile timeline one page at a time and fills an InsPostBundle with the owner
 * profile, the posts and the cursor for the next page. fetchUserTimeline picks its branch from
 * lastBundle.text. An absent or empty cursor fetches the first page, whose response also gives the
 * user profile and id. A non-empty cursor builds a paged GraphQL query from the user id in
 * InsUserProfileCache.cache, so a profile with an ownerId for that userName must already be there.
 * parseTimelinePage turns the edges of a page into InsChildNode items.
 */
package app.ins.parser

import http.HttpClientHolder
import app.ins.model.InsChildNode
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostBundle
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import app.ins.model.InsUserProfileCache
import network2.ApiRequests
import network2.ParseResult2
import logging.Logger2
import app.support.AppSupport as RequestExecutor
import org.json.JSONObject
import java.net.URLEncoder
import kotlin.jvm.internal.Lambda

object TimelineLoader {

    /**
     * Returns the ParseResult2 from RequestExecutor.executeRequest. For a later page whose user id
     * is not cached, it instead returns an error result with code 3001. cookies and userAgent are
     * passed unchanged to the request builders.
     */
    fun fetchUserTimeline(
        userName: String,
        lastBundle: InsPostBundle?,
        cookies: String,
        userAgent: String
    ): ParseResult2<InsPostBundle> {
        val text = lastBundle?.text
        Logger2.instance.log { "InsTimeline:: parseUserTimeline: endCursor: $text" }

        // Example: lastBundle null, or its text null or "", takes the first-page branch; text
        // "abc" takes the paged branch.
        val isFirstPage = text == null || text.isEmpty()

        if (isFirstPage) {
            // 第一页：先get到页面，解析出user信息
            val request = HttpClientHolder.buildRequest(userName, cookies, userAgent)
            // The lambda runs on the response body, and its last expression, the bundle, becomes
            // the result. A body without data.user gives a bundle this lambda never touches.
            return RequestExecutor(1).executeRequest(request) { content: String ->
                Logger2.instance.log(FirstPageLog(content))
                val jsonObject = JSONObject(content)
                val jsonData = jsonObject.optJSONObject("data")
                val bundle = InsPostBundle()
                if (jsonData != null) {
                    val graphql = jsonData.optJSONObject("user")
                    if (graphql != null) {
                        val userInfo = InsUserProfile()
                        userInfo.userName = userName
                        userInfo.fullName = graphql.optString("full_name")
                        userInfo.profilePicUrl = graphql.optString("profile_pic_url_hd")
                        // The HD picture URL is preferred; optString yields "" for a missing key,
                        // which triggers the fallback to the standard-size URL.
                        if (userInfo.profilePicUrl.isNullOrEmpty()) {
                            userInfo.profilePicUrl = graphql.optString("profile_pic_url")
                        }
                        userInfo.ownerId = graphql.optString("id")
                        // Only a non-empty id is written, so a missing id never puts an empty
                        // string into userIdCache.
                        if (!userInfo.ownerId.isNullOrEmpty()) {
                            HttpClientHolder.userIdCache[userName] = userInfo.ownerId!!
                        }
                        userInfo.isPrivate = graphql.optBoolean("is_private")
                        InsUserProfileCache.mergeUserProfile(userInfo)

                        // The owner must be set before parseTimelinePage, which copies
                        // bundle.owner into every post and data node.
                        bundle.owner = userInfo

                        val timelineMedia = graphql.optJSONObject("edge_owner_to_timeline_media")
                        if (timelineMedia != null) {
                            parseTimelinePage(timelineMedia, bundle)
                        }
                    }
                }
                bundle
            }
        } else {
            // 分页请求
            val userInfo = "https://www.instagram.com/$userName/"
            // The cache map is read while holding the InsUserProfileCache monitor.
            val profile = synchronized(InsUserProfileCache) {
                InsUserProfileCache.cache[userName]
            }
            val userId = profile?.ownerId
            if (userId.isNullOrEmpty()) {
                // No request is sent when the id is missing; the error carries the profile page
                // URL built above.
                return RequestExecutor(1).buildError(userInfo, 3001,
                    "Load more timeline data error: can not find userId by $userName")
            }

            val endCursor = lastBundle!!.text
            // Example: id 123 and cursor abc give the variables id=123, first=12, after=abc. The
            // JSON is URL-encoded as UTF-8 into the variables parameter, and first asks for 12
            // posts per page.
            val requestPath = JSONObject().apply {
                put("id", userId)
                put("first", 12)
                if (!endCursor.isNullOrEmpty()) {
                    put("after", endCursor)
                }
            }
            val fullUrl = "https://www.instagram.com/graphql/query/?query_hash=44efc15d3c13342d02df0b5a9fa3d33f&variables=${URLEncoder.encode(requestPath.toString(), "UTF-8")}"
            val request = ApiRequests.createRequest(fullUrl, cookies, userAgent = userAgent)

            return RequestExecutor(1).executeRequest(request, TimelinePageParser(lastBundle))
        }
    }

    /**
     * Fills bundle from one edge_owner_to_timeline_media object. The next-page cursor goes into
     * bundle.text and this page's posts replace bundle.items. When page_info is missing or
     * has_next_page is false, text keeps its old value. count is only logged.
     */
    fun parseTimelinePage(jsonData: JSONObject, bundle: InsPostBundle) {
        val count = jsonData.optInt("count")

        val pageInfo = jsonData.optJSONObject("page_info")
        if (pageInfo != null && pageInfo.optBoolean("has_next_page")) {
            bundle.text = pageInfo.optString("end_cursor")
        }

        Logger2.instance.log { "InsTimeline:: parseFirstPage: count: $count" }

        val ownerInfo = bundle.owner

        val items = java.util.ArrayList<InsChildNode>()
        val edges = jsonData.optJSONArray("edges")
        if (edges != null) {
            val edgesLength = edges.length()
            for (i in 0 until edgesLength) {
                // A non-object edge makes this cast throw ClassCastException, which ends the parse
                // before items is set.
                val edge = edges.get(i) as JSONObject
                val node = edge.optJSONObject("node")
                if (node != null) {
                    val childNode = InsChildNode()
                    childNode.type = node.optString("id")
                    val displayUrl = node.optString("display_url")
                    childNode.id = displayUrl
                    childNode.text = node.optString("thumbnail_src")
                    childNode.isOwner = node.optBoolean("is_video")
                    childNode.url = "https://www.instagram.com/p/" + node.optString("shortcode") + "/"
                    val altText = node.optString("accessibility_caption")

                    // A carousel (edge_sidecar_to_children present) yields one data node per
                    // child; any other post yields a single node built from the post itself.
                    val nodes = java.util.ArrayList<InsPostDataNode>()
                    val sidecarToChildren = node.optJSONObject("edge_sidecar_to_children")
                    if (sidecarToChildren != null) {
                        val sidecarEdges = sidecarToChildren.optJSONArray("edges")
                        if (sidecarEdges != null) {
                            val edgesLength = sidecarEdges.length()
                            for (e in 0 until edgesLength) {
                                val childNode = sidecarEdges.get(e)
                                val child = (childNode as JSONObject).optJSONObject("node")
                                if (child != null) {
                                    val dataNode = InsPostDataNode()
                                    dataNode.isVideo = child.optBoolean("is_video")
                                    if (dataNode.isVideo) {
                                        // video_url is read only for videos, so image nodes keep
                                        // their default videoUrl.
                                        dataNode.videoUrl = child.optString("video_url")
                                    }
                                    dataNode.displayUrl = child.optString("display_url")
                                    dataNode.itemId = child.optString("id")
                                    dataNode.owner = ownerInfo

                                    nodes.add(dataNode)
                                }
                            }
                        }
                    } else {
                        val dataNode = InsPostDataNode()
                        dataNode.isVideo = node.optBoolean("is_video")
                        if (dataNode.isVideo) {
                            dataNode.videoUrl = node.optString("video_url")
                        }
                        dataNode.displayUrl = node.optString("display_url")
                        dataNode.itemId = node.optString("id")
                        dataNode.owner = ownerInfo

                        nodes.add(dataNode)
                    }

                    val basicInfo = InsPostBasicInfo()
                    basicInfo.displayUrl = displayUrl

                    val postData = InsPostData()
                    postData.basicInfo = basicInfo
                    postData.nodes = nodes
                    postData.setParseClient("timeline")

                    childNode.post = postData
                    val postUserProfile = bundle.owner
                    postData.userProfile = postUserProfile

                    items.add(childNode)
                }
            }
        }

        // The list is assigned, not appended, so the bundle holds only this page's items.
        bundle.items = items
    }

    /**
     * Log message that carries the whole first-page response body.
     */
    private class FirstPageLog(private val data: String) : Lambda<Any>(0),
        () -> Any {
        override fun invoke(): Any {
            return "InsTimeline:: parseUserTimeline: first page load: data: $data"
        }

    }
}
