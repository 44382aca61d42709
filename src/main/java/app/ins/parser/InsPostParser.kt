/*
 * Extracts a post's media, caption and owner from a fetched post page. parsePostPage uses regexes
 * to cut JSON out of the window._sharedData and window.__additionalDataLoaded scripts. It then
 * tries a fixed chain of sources: the additional data's shortcode_media (logged in only), the
 * PostPage graphql media, the PostPage items, the additional data's graphql media or items, and
 * finally scraping embed HTML. parseMedia maps a graphql-style media object into InsPostData.
 * MediaInfoParser handles the item-style JSON. If no source yields a post, markers in the page
 * decide which InsParseException code is thrown, and the unmatched page is first passed to
 * PageDump.
 */
package app.ins.parser

import android.text.Html
import app.embed.HostHooks
import app.ins.log.PageDump
import app.ins.model.InsPostBasicInfo
import app.ins.model.InsPostData
import app.ins.model.InsPostDataNode
import app.ins.model.InsUserProfile
import com.synerix.android.ump.ins.parser.InsParseException
import org.json.JSONObject
import org.jsoup.Jsoup
import java.util.regex.Pattern

object InsPostParser {

    /**
     * Builds one InsPostDataNode per sidecar child, or a single node from the media object itself
     * when it has no "edge_sidecar_to_children". The result is null only when a sidecar "edges"
     * array exists but is empty.
     */
    internal fun parseMedia(media: JSONObject): InsPostData? {
        val user = media.optJSONObject("owner")

        val sidecarJson = media.optJSONObject("edge_sidecar_to_children")
        val nodesJson = sidecarJson?.optJSONArray("edges")

        val postData = InsPostData()

        postData.basicInfo = InsPostBasicInfo().apply {
            // Html.fromHtml turns HTML entities back into plain characters, e.g. "&amp;" in the
            // URL becomes "&". A missing key yields "".
            displayUrl = Html.fromHtml(media.optString("display_url") ?: "").toString()

            // A missing timestamp becomes 0.
            takenAtTimestampInSeconds = media.optLong("taken_at_timestamp", 0)

            // Only the first caption edge is read; if any object along this chain is missing, the
            // caption stays null.
            caption = media.optJSONObject("edge_media_to_caption")
                ?.optJSONArray("edges")
                ?.optJSONObject(0)
                ?.optJSONObject("node")
                ?.optString("text")
        }

        // With no "owner" object every profile field becomes an empty string, not null.
        postData.userProfile = InsUserProfile().apply {
            profilePicUrl = Html.fromHtml(user?.optString("profile_pic_url") ?: "").toString()
            userName = user?.optString("username") ?: ""
            fullName = user?.optString("full_name") ?: ""
            ownerId = user?.optString("id") ?: ""
        }

        val mediaNodes = ArrayList<InsPostDataNode>()
        if (nodesJson != null) {
            for (i in 0 until nodesJson.length()) {
                // Each edge wraps its media under "node". A missing node gives a non-video child
                // with empty URLs and a null itemId.
                val childJson = nodesJson.optJSONObject(i).optJSONObject("node")
                val child = InsPostDataNode()
                child.isVideo = childJson?.optBoolean("is_video") ?: false
                child.videoUrl = Html.fromHtml(childJson?.optString("video_url") ?: "").toString()
                child.displayUrl = Html.fromHtml(childJson?.optString("display_url") ?: "").toString()
                child.itemId = childJson?.optString("id")
                mediaNodes.add(child)
            }
            postData.nodes = mediaNodes
        } else {
            // A single post becomes one node whose fields come straight from the media object, so
            // this branch always yields exactly one node.
            val child = InsPostDataNode()
            child.isVideo = media.optBoolean("is_video")
            child.videoUrl = Html.fromHtml(media.optString("video_url") ?: "").toString()
            child.displayUrl = Html.fromHtml(media.optString("display_url") ?: "").toString()
            child.itemId = media.optString("id")
            mediaNodes.add(child)
            postData.nodes = mediaNodes
        }

        // Reaching null here needs an empty sidecar "edges" array, because the single-post branch
        // always adds a node.
        return if (mediaNodes.isEmpty()) {
            null
        } else {
            postData
        }
    }

    /**
     * Returns a post or throws InsParseException, never null. source is used only to label
     * PageDump output. post2 and loggedIn gate the HTML embed fallback. loggedIn also enables the
     * additional data's top-level shortcode_media and skips the early 1101 throw.
     */
    fun parsePostPage(
        source: String,
        webPageContent: String,
        post2: Boolean = false,
        loggedIn: Boolean = false
    ): InsPostData? {
        var sharedData: String? = null
        try {
            // The greedy group without DOTALL runs to the last ";" on the same line. For example,
            // `window._sharedData = {"a":1};</script>` yields `{"a":1}`.
            val pattern = Pattern.compile("window._sharedData = (.*);")
            val matcher = pattern.matcher(webPageContent)
            if (matcher.find() && matcher.groupCount() >= 1) {
                sharedData = matcher.group(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Invalid JSON is swallowed into null and handled exactly like a missing script.
        val sharedDataJson: JSONObject? =
            sharedData?.let {
                try {
                    JSONObject(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        // Without shared data nothing else is tried. It throws 1101 if the page has the
        // "not-logged-in" marker and the caller is not logged in; otherwise it dumps the page and
        // throws 3301.
        if (sharedDataJson == null) {
            if (webPageContent.contains("not-logged-in") && !loggedIn) {
                throw InsParseException(1101)
            }
            PageDump.dump(source, webPageContent, "post_no_share", 3301)
            throw InsParseException(3301)
        }

        val entryData = sharedDataJson.optJSONObject("entry_data")
        val postPage = entryData?.optJSONArray("PostPage")?.optJSONObject(0)

        var additionalDataLoaded: String? = null
        try {
            // The first attempt skips the first argument up to a comma and lazily captures up to
            // the first ");". For example, `window.__additionalDataLoaded('/p/x/',{"a":1});`
            // yields `{"a":1}`. The capture is cut short if the JSON itself contains ");".
            val pattern = Pattern.compile("window.__additionalDataLoaded\\(.*?,(.*?)\\);")
            val matcher = pattern.matcher(webPageContent)
            if (matcher.find() && matcher.groupCount() >= 1) {
                additionalDataLoaded = matcher.group(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var additionalData =
            additionalDataLoaded?.let {
                try {
                    JSONObject(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

        // The retry uses [^,]* to skip the first argument and a greedy group that reaches the last
        // ");" on the line, so JSON containing ");" is still captured whole.
        if (additionalData == null) {
            var loadedAdditionalDataLoaded: String? = null
            try {
                val pattern = Pattern.compile("window.__additionalDataLoaded\\([^,]*,(.*)\\);")
                val matcher = pattern.matcher(webPageContent)
                if (matcher.find() && matcher.groupCount() >= 1) {
                    loadedAdditionalDataLoaded = matcher.group(1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            additionalData =
                loadedAdditionalDataLoaded?.let {
                    try {
                        JSONObject(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
        }

        var parsePost2: JSONObject? = null

        // Only logged-in callers try the additional data's top-level shortcode_media first.
        if (loggedIn && additionalData != null) {
            parsePost2 = try {
                additionalData.optJSONObject("shortcode_media")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Otherwise the graphql media of the first PostPage entry is used.
        if (parsePost2 == null) {
            parsePost2 = postPage?.optJSONObject("graphql")?.optJSONObject("shortcode_media")
        }

        // When no graphql-style media was found, the first PostPage item is parsed in the item
        // format by MediaInfoParser.
        var insPostData: InsPostData? = if (parsePost2 == null) {
            val firstItem = postPage?.optJSONArray("items")?.optJSONObject(0)
            if (firstItem == null) {
                null
            } else {
                MediaInfoParser.parseMediaItem(firstItem)
            }
        } else {
            parseMedia(parsePost2)
        }

        // Second chance from the additional data. Its graphql.shortcode_media is preferred over
        // the first entry of its "items".
        if (insPostData == null && additionalData != null) {
            val graphql = additionalData.optJSONObject("graphql")
            val shortcodeMedia = graphql?.optJSONObject("shortcode_media")
            insPostData = if (shortcodeMedia != null) {
                parseMedia(shortcodeMedia)
            } else {
                val items = additionalData.optJSONArray("items")
                if (items != null) {
                    val firstItem = items.optJSONObject(0)
                    if (firstItem == null) {
                        null
                    } else {
                        MediaInfoParser.parseMediaItem(firstItem)
                    }
                } else {
                    null
                }
            }
        }

        // Last resort: scrape the embed HTML. This runs only if the caller passed both post2 and
        // loggedIn and HostHooks also reports a logged-in session.
        if (insPostData == null && post2 && loggedIn && HostHooks.instance.isLoggedIn()) {
            val pageContent = Jsoup.parse(webPageContent)
            val element = pageContent.getElementsByClass("Embed").getOrNull(0)
            val imageEmbed = element?.attr("data-media-type")
            // Embeds marked as video give no result, since only a still image URL can be scraped
            // here.
            if (imageEmbed != null && imageEmbed.contains("Video")) {
                insPostData = null
            } else {
                val insPostData2 = InsPostData()
                val videoImage =
                    pageContent.getElementsByClass("EmbeddedMediaImage").getOrNull(0)
                        ?.attr("src")
                // Without an EmbeddedMediaImage src there is no media, so the result stays null
                // and the error checks below apply.
                if (videoImage.isNullOrEmpty()) {
                    insPostData = null
                } else {
                    val videoTitle =
                        pageContent.getElementsByClass("Caption").getOrNull(0)

                    val insPostBasicInfo = InsPostBasicInfo()
                    insPostBasicInfo.displayUrl = videoImage
                    insPostBasicInfo.caption = videoTitle?.text()

                    insPostData2.basicInfo = insPostBasicInfo
                    val insUserProfile = InsUserProfile()

                    val username = pageContent.getElementsByClass("UsernameText").getOrNull(0)

                    val owner =
                        pageContent.getElementsByClass("Avatar").getOrNull(0)
                    val ownerProfileImg =
                        owner?.getElementsByTag("img")?.getOrNull(0)

                    insUserProfile.profilePicUrl = ownerProfileImg?.attr("src")
                    insUserProfile.userName = username?.text()
                    // Both name fields take the UsernameText text. No owner id is read from the
                    // embed markup, so it is left empty.
                    insUserProfile.fullName = username?.text()
                    insUserProfile.ownerId = ""

                    insPostData2.userProfile = insUserProfile
                    val singleNode = InsPostDataNode()
                    // The scraped image becomes a single non-video node with empty video URL and
                    // item id.
                    singleNode.isVideo = false
                    singleNode.displayUrl = videoImage
                    singleNode.videoUrl = ""
                    singleNode.itemId = ""
                    val mediaNodes = ArrayList<InsPostDataNode>().apply {
                        add(singleNode)
                    }
                    insPostData2.nodes = mediaNodes

                    // The list was just given one node, so this always picks insPostData2.
                    insPostData = if (mediaNodes.isEmpty()) {
                        null
                    } else {
                        insPostData2
                    }
                }
            }
        }

        // Checks run in order and the first match picks the code. "not-logged-in" anywhere in the
        // page gives 1101, whatever loggedIn is. A Challenge entry gives 1102. A private
        // ProfilePage user gives 2201. A gated page titled with "Restricted" gives 2202. A private
        // user in the additional data gives 2201. Anything else is dumped and gives 3302.
        if (insPostData == null) {
            if (webPageContent.contains("not-logged-in")) {
                throw InsParseException(1101)
            }

            if (entryData?.optJSONArray("Challenge") != null) {
                throw InsParseException(1102)
            }

            if (entryData
                    ?.optJSONArray("ProfilePage")
                    ?.optJSONObject(0)
                    ?.optJSONObject("graphql")
                    ?.optJSONObject("user")
                    ?.optBoolean("is_private") == true
            ) {
                throw InsParseException(2201)
            }

            if (entryData?.optJSONArray("HttpGatedContentPage")
                    ?.optJSONObject(0)
                    ?.optString("title")
                    ?.contains("Restricted") == true
            ) {
                throw InsParseException(2202)
            }

            if (additionalData
                    ?.optJSONObject("graphql")
                    ?.optJSONObject("user")
                    ?.optBoolean("is_private") == true
            ) {
                throw InsParseException(2201)
            }

            PageDump.dump(source, webPageContent, "post_no_media", 3302)
            throw InsParseException(3302)
        }

        return insPostData
    }
}
