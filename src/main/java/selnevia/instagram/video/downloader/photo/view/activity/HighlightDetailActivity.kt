/*
 * Loads the stories of one highlight, named by id and title in the launching intent, into the
 * batch download screen this class extends. readIntentExtras fills the two fields, and hasUsername
 * lets loading run only when the id is non-empty. getTimelineResponse requests the reel items with
 * the web view's cookies, parses them and wraps each one as a list entry. As a side effect it
 * fills both MediaCache maps. The remaining overrides only set the subtitle or log analytics
 * events.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.os.Bundle
import android.webkit.CookieManager
import logging.Logger2 as LogExecutor
import http.HttpClientHolder
import app.ins.model.InsChildNode
import app.ins.model.InsPostBundle
import app.ins.model.InsPostDataNode
import app.ins.parser.ReelItemsFetcher as HighlightStoryParser
import app.ins.parser.MediaCache
import network2.ApiRequests
import network2.ParseResult2
import app.ui.EventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import selnevia.instagram.video.downloader.photo.batch.BatchDownloadActivity
import org.json.JSONObject

class HighlightDetailActivity : BatchDownloadActivity() {

    /**
     * Null or empty makes hasUsername false, and getTimelineResponse then returns null without
     * sending any request.
     */
    var highlightId: String? = null
    var highlightTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adjust the refresh layout flags for the single-page highlight list
        binding?.refreshLayout?.let {
            it.setEnableLoadMore(false)
        }
    }

    override fun readIntentExtras() {
        highlightId = intent.getStringExtra("highlight_id")
        highlightTitle = intent.getStringExtra("highlight_title")
    }

    override fun hasUsername(): Boolean {
        return highlightId?.isNotEmpty() == true
    }

    /**
     * Returns null when there is no id. Otherwise it returns code 3001 on a request or parse
     * failure, 3000 when no stories come back, and 2000 with the wrapped items once both caches
     * are written.
     */
    override fun getTimelineResponse(): ParseResult2<InsPostBundle>? {
        val id = highlightId ?: return null
        if (id.isEmpty()) return null

        // The encoded id is the result key; the request is the reels query, whose answer parseReelItems reads.
        val cacheKey = HttpClientHolder.encodeId(id)
        // getCookie may return null as well as throw; both cases end as an empty string, through
        // the catch or the trailing elvis.
        val cookie = try {
            CookieManager.getInstance().getCookie("https://www.instagram.com/")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } ?: ""
        val storyUrl = HttpClientHolder.buildUrl(null, id)
        // Any request or parse failure yields an error result (code 3001)
        val stories: List<InsPostDataNode> = try {
            // use closes the response on every path. A non-2xx status, an empty body (JSONObject
            // of an empty string throws) or any other exception all end as an error result.
            ApiRequests.execute2(storyUrl, cookie, null, null).use { response ->
                if (!response.isSuccessful) {
                    // Because use is inline, this return leaves getTimelineResponse itself, and
                    // the response is still closed on the way out.
                    return ParseResult2(cacheKey, 3001, "", null)
                } else {
                    // A null from parseReelItems becomes an empty list through the elvis after the
                    // catch, and that ends as code 3000 below.
                    HighlightStoryParser.parseReelItems(JSONObject(response.body?.string() ?: ""))
                }
            }
        } catch (e: Exception) {
            return ParseResult2(cacheKey, 3001, "", null)
        } ?: emptyList()

        val nodes = stories.map { node ->
            createStoryItem("insaver_add_story", highlightId!!, node).apply {
                owner = node.owner
            }
        }

        if (nodes.isEmpty()) return ParseResult2(cacheKey, 3000, "", null)

        val data = InsPostBundle().apply {
            items = nodes
        }
        // stories[0] exists because nodes is non-empty at this point. The list key takes the first
        // story's owner and no item id. For example, owner user1 and id 123 give a key ending in
        // user1/insaver_add_story/123/, and each item key adds its itemId after that.
        val cacheListLink = buildStoryLink("insaver_add_story", highlightId!!, stories[0])
        MediaCache.listCache[cacheListLink] = ArrayList(stories)

        return ParseResult2(cacheKey, 2000, "", data)
    }

    override fun trackPostDownShow() {
        FirebaseAnalytics.getInstance(this).logEvent("storyDown_show",null)
        EventLogger.logEvent("storyDown_show", null, LogExecutor)
    }

    /**
     * Only logs an event and changes no view. 3001 is the failure code from getTimelineResponse;
     * every other code, including 3000 for an empty highlight, logs the empty event.
     */
    override fun showErrorState(errCode: Int) {
        when (errCode) {
            3001 -> {
                FirebaseAnalytics.getInstance(this).logEvent("storyDown_getError",null)
                EventLogger.logEvent("storyDown_getError", null, LogExecutor)
            }
            2201 -> {
                FirebaseAnalytics.getInstance(this).logEvent("storyDown_private",null)
                EventLogger.logEvent("storyDown_private", null, LogExecutor)
            }
            else -> {
                FirebaseAnalytics.getInstance(this).logEvent("storyDown_show_empty",null)
                EventLogger.logEvent("storyDown_show_empty", null, LogExecutor)
            }
        }
    }

    override fun updateTitle() {
        binding?.tvSubtitle?.text = highlightTitle
    }

    override fun getNetErrorEvent(): String = "storyDown_netError"

    companion object {
        @JvmStatic
        fun buildStoryLink(linkType: String, type: String, node: InsPostDataNode): String {
            val link = "https://instagram.com/" + (node.owner?.userName ?: "") + "/$linkType/$type/"
            return link
        }

        @JvmStatic
        fun createStoryItem(linkType: String, type: String, node: InsPostDataNode): InsChildNode {
            val item = InsChildNode()
            val link = buildStoryLink(linkType, type, node) + node.itemId
            MediaCache.userCache[link] = node
            item.id = node.displayUrl
            item.isOwner = node.isVideo
            item.text = node.displayUrl
            item.type = node.itemId
            item.url = link
            return item
        }
    }
}
