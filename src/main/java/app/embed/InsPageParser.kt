/*
 * Turns downloaded Instagram HTML into InsPostData, choosing a parser by the kind of URL the
 * instance was built with. Post and reel pages go to InsPostParser. Story and profile pages are
 * read from the window._sharedData JSON embedded in the page. Stories need a second network call
 * through ReelItemsFetcher, which uses the stored cookies and user agent. Failures are thrown as
 * InsParseException with a numeric code, and most failures first dump the page through PageDump.
 */
package app.embed

import app.ins.log.PageDump
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import app.ins.parser.InsPostParser
import app.ins.parser.ReelItemsFetcher
import com.synerix.android.ump.ins.parser.InsParseException
import http.HttpClientHolder
import instagram.url.isPostUrl
import instagram.url.isReelUrl
import instagram.url.isStoryUrl
import java.util.regex.Pattern
import org.json.JSONObject

/**
 * Parses a fetched Instagram page into post data, depending on the kind of URL.
 */
class InsPageParser(
    private val url: String,
    private val cookies: String?,
    private val userAgent: String?
) : (String) -> InsPostData? {

    override fun invoke(html: String): InsPostData? {
        var result: InsPostData? = null
        // The story test runs first, so a URL that also passes the post or reel test is parsed as
        // a story. A URL that matches none of the tests is treated as a profile page.
        when {
            isStoryUrl(url) -> {
                parseStory(html)?.let { result = it }
            }
            isPostUrl(url) -> {
                result = InsPostParser.parsePostPage(url, html)
            }
            isReelUrl(url) -> {
                result = InsPostParser.parsePostPage(url, html)
            }
            else -> {
                parseProfilePage(html)?.let { result = it }
            }
        }
        return result
    }

    private fun parseStory(html: String): InsPostData? {
        val CODE_STORY_NO_SHARED = 3301
        val CODE_STORY_NO_USER = 3306
        val CODE_NO_STORY_ITEMS = 3302

        var sharedData: String? = null
        try {
            // "." does not cross line breaks and the group is greedy, so the capture runs to the
            // last ";" on the line holding the assignment. Any exception here is only printed and
            // leaves sharedData null.
            val matcher = Pattern.compile("window._sharedData = (.*);").matcher(html)
            if (matcher.find() && matcher.groupCount() >= 1) {
                sharedData = matcher.group(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Invalid JSON is treated like a missing block, so both cases end in the same checks
        // below.
        val root = sharedData?.let { try { JSONObject(it) } catch (e: Exception) { null } }
        if (root == null) {
            // A page marked not-logged-in gets code 1101 with no dump, and this check comes first
            // in every failure path.
            if (html.contains("not-logged-in")) throw InsParseException(1101)
            PageDump.dump(url, html, "story_no_share", CODE_STORY_NO_SHARED)
            throw InsParseException(CODE_STORY_NO_SHARED)
        }

        val storiesPage = root.optJSONObject("entry_data")
            ?.optJSONArray("StoriesPage")
            ?.optJSONObject(0)
        val user = storiesPage?.optJSONObject("user")
        val ownerId = user?.optString("id")
        // An empty id counts as missing, because the id is needed to build the reel items URL.
        if (user == null || ownerId.isNullOrEmpty()) {
            if (html.contains("not-logged-in")) throw InsParseException(1101)
            // The checks run in order: challenge gives 1102, a private profile gives 2201, and
            // otherwise the page is dumped and 3306 is thrown.
            if (root.optJSONObject("entry_data")?.optJSONArray("Challenge") != null) {
                throw InsParseException(1102)
            }
            root.optJSONObject("entry_data")?.optJSONArray("ProfilePage")
                ?.optJSONObject(0)?.optJSONObject("graphql")?.optJSONObject("user")?.let {
                    if (it.optBoolean("is_private")) throw InsParseException(2201)
                }
            PageDump.dump(url, html, "story_no_user", CODE_STORY_NO_USER)
            throw InsParseException(CODE_STORY_NO_USER)
        }

        val data = InsPostData()
        val profile = InsUserProfile()
        profile.userName = user.optString("username")
        profile.fullName = user.optString("full_name") ?: ""
        profile.profilePicUrl = user.optString("profile_pic_url")
        profile.ownerId = ownerId
        data.userProfile = profile

        var nodes: ArrayList<InsPostDataNode>? = null
        try {
            // When there is no highlight, null is passed on to HttpClientHolder.buildUrl.
            val highlightId = storiesPage?.optJSONObject("highlight")?.optString("id")
            val allNodes = ReelItemsFetcher.fetchReelItems(
                HttpClientHolder.buildUrl(ownerId, highlightId),
                cookies,
                userAgent
            )

            var matched: InsPostDataNode? = null
            // The first node whose itemId occurs in the URL wins. A null itemId becomes "", which
            // every URL contains, so such a node matches at once.
            for (node in allNodes) {
                val id = node.itemId ?: ""
                if (url.contains(id)) {
                    matched = node
                    break
                }
            }
            matched?.let { arrayListOf(it) }?.let { nodes = it }

            if (nodes.isNullOrEmpty()) {
                // When no node matches, the first fetched node is used instead, so only an empty
                // list leaves nodes unset.
                allNodes.firstOrNull()?.let { arrayListOf(it) }?.let { nodes = it }
            }
        } catch (e: Exception) {
            // A failed fetch is only printed, and the empty-nodes check below turns it into a
            // parse error.
            e.printStackTrace()
        }

        if (nodes.isNullOrEmpty()) {
            if (html.contains("not-logged-in")) throw InsParseException(1101)
            if (root.optJSONObject("entry_data")?.optJSONArray("Challenge") != null) {
                throw InsParseException(1102)
            }
            PageDump.dump(url, html, "story_no_media", CODE_NO_STORY_ITEMS)
            throw InsParseException(CODE_NO_STORY_ITEMS)
        }

        val basicInfo = InsPostBasicInfo()
        // The display URL is copied from the single chosen node.
        basicInfo.displayUrl = nodes?.getOrNull(0)?.displayUrl
        data.basicInfo = basicInfo
        data.nodes = nodes
        return data
    }

    private fun parseProfilePage(html: String): InsPostData? {
        val CODE_PROFILE_NO_SHARED = 3301
        val CODE_PROFILE_NO_IMAGE = 3303

        var sharedData: String? = null
        try {
            val matcher = Pattern.compile("window._sharedData = (.*);").matcher(html)
            if (matcher.find() && matcher.groupCount() >= 1) {
                sharedData = matcher.group(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val root = sharedData?.let { try { JSONObject(it) } catch (e: Exception) { null } }
        if (root == null) {
            if (html.contains("not-logged-in")) throw InsParseException(1101)
            PageDump.dump(url, html, "profile_no_share", CODE_PROFILE_NO_SHARED)
            throw InsParseException(CODE_PROFILE_NO_SHARED)
        }

        val user = root.optJSONObject("entry_data")?.optJSONArray("ProfilePage")
            ?.optJSONObject(0)?.optJSONObject("graphql")?.optJSONObject("user")
        val ownerId = user?.optString("id")
        val normalPic = user?.optString("profile_pic_url")
        // The HD picture is preferred when it is non-empty, and the normal picture is used
        // otherwise. A missing user makes both null, which leads to code 3303.
        val largePic = user?.optString("profile_pic_url_hd")?.takeIf { it.isNotEmpty() } ?: normalPic

        if (largePic.isNullOrEmpty()) {
            if (html.contains("not-logged-in")) throw InsParseException(1101)
            PageDump.dump(url, html, "profile_no_media", CODE_PROFILE_NO_IMAGE)
            throw InsParseException(CODE_PROFILE_NO_IMAGE)
        }

        val data = InsPostData()
        val profile = InsUserProfile()
        profile.userName = user?.optString("username")
        profile.fullName = user?.optString("full_name") ?: ""
        profile.ownerId = ownerId
        profile.profilePicUrl = normalPic
        data.userProfile = profile

        val basicInfo = InsPostBasicInfo()
        // The full name doubles as the caption of the single-image result.
        basicInfo.caption = user?.optString("full_name")
        basicInfo.displayUrl = largePic
        data.basicInfo = basicInfo

        // The profile picture becomes one non-video node, so callers see a one-item post.
        val node = InsPostDataNode()
        node.isVideo = false
        node.displayUrl = largePic
        data.nodes = arrayListOf(node)
        data.setParseClient("AdManager")
        return data
    }
}
