/*
 * Requests one page of a user's saved media from the GraphQL endpoint and maps it into an
 * InsPostBundle. The paging cursor travels in the bundle's text field: fetchSavedMedia reads it
 * from lastResult and writes the new end_cursor back, or null on the last page. Missing
 * saved-media data is dumped and raised as error 3304. An empty edges list is raised as 3305.
 */
package app.ins.parser

import app.ins.log.PageDump
import app.ins.model.InsChildNode
import app.ins.model.InsPostBundle
import app.ins.model.InsUserProfile
import com.synerix.android.ump.ins.parser.InsParseException
import com.google.gson.Gson
import java.net.URLEncoder
import network2.ApiRequests
import network2.ParseResult2
import org.json.JSONObject
import app.support.AppSupport

object SavedMediaFetcher {
    fun fetchSavedMedia(userId: String, clientID: String?, lastResult: InsPostBundle?, cookie: String?): ParseResult2<InsPostBundle> {
        val lastCursor = lastResult?.text
        val variables = HashMap<String, Any>()
        // The page size is 18. The after key is set only when a cursor exists, so a null or empty
        // cursor requests the first page.
        variables["first"] = 18
        if (!lastCursor.isNullOrEmpty()) {
            variables["after"] = lastCursor
        }
        variables["id"] = userId
        val variablesJson = Gson().toJson(variables)
        val encodedVariables = URLEncoder.encode(variablesJson, "UTF-8")
        val url = "https://www.instagram.com/graphql/query/?query_hash=2ce1d673055b99250e93b6f88f878fde" +
            "&variables=$encodedVariables"
        // The callers pass the cookies second and the page's user agent (or null) last
        val request = if (cookie == null) ApiRequests.buildRequest(url, clientID) else ApiRequests.buildRequest(url, clientID, userAgent = cookie)
        // The lambda turns the response content into the bundle and signals failures by throwing
        // InsParseException with a code.
        return AppSupport(1).executeRequest(request) { content: String ->
            val root = JSONObject(content)
            val data = root.optJSONObject("data")
            val edgeSavedMedia = data?.optJSONObject("user")?.optJSONObject("edge_saved_media")
            if (edgeSavedMedia == null) {
                PageDump.dump(userId, content, "no_saved", 3304)
                throw InsParseException(3304)
            }

            val pageInfo = edgeSavedMedia.optJSONObject("page_info")
            val hasNext = pageInfo != null && pageInfo.optBoolean("has_next_page")
            // The cursor is kept only while has_next_page is true, so a missing page_info or a
            // final page gives a null cursor.
            val cursor = pageInfo?.optString("end_cursor")?.takeIf { hasNext }

            val edges = edgeSavedMedia.optJSONArray("edges") ?: run {
                PageDump.dump(userId, content, "no_saved", 3304)
                throw InsParseException(3304)
            }

            if (edges.length() <= 0) throw InsParseException(3305)

            val childNodes = ArrayList<InsChildNode>()
            for (i in 0 until edges.length()) {
                // Edges that are not objects or have no node are skipped rather than failing the
                // page, so childNodes can be shorter than edges.
                val edge = edges.optJSONObject(i) ?: continue
                val node = edge.optJSONObject("node") ?: continue

                val owner = node.optJSONObject("owner")
                val userProfile = InsUserProfile().apply {
                    ownerId = owner?.optString("id")
                    userName = owner?.optString("username")
                }

                val childNode = InsChildNode().apply {
                    // The fields are filled as the code sets them: id holds display_url, text
                    // holds thumbnail_src, isOwner holds is_video and type holds the media id.
                    id = node.optString("display_url")
                    text = node.optString("thumbnail_src")
                    isOwner = node.optBoolean("is_video")
                    type = node.optString("id")
                    this.url = "https://www.instagram.com/p/" + node.optString("shortcode") + "/"
                    node.optJSONObject("edge_media_to_caption")
                        ?.optJSONArray("edges")
                        ?.optJSONObject(0)
                        ?.optJSONObject("node")
                        ?.optString("text")
                    // Each child gets the owner profile of its own node, with only id and username
                    // filled.
                    this.owner = userProfile
                }
                childNodes.add(childNode)
            }

            InsPostBundle().apply {
                // The bundle owner carries only the requested userId, not the per-item owner
                // profiles.
                owner = InsUserProfile().apply { ownerId = userId }
                text = cursor
                items = childNodes
            }
        }
    }
}
