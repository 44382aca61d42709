/*
 * Turns a user's highlight-reel JSON response into a list of InsMediaInfo entries. The data, user
 * and edge_highlight_reels levels are read with opt calls, so any missing level gives an empty
 * list rather than an error. Each edge's node id goes into name, its title into id, and its
 * cropped cover thumbnail URL into url.
 */
package app.ins.parser

import app.ins.model.InsMediaInfo
import org.json.JSONObject

object HighlightReelParser {
    fun parseHighlightReels(content: String): List<InsMediaInfo> {
        val list = ArrayList<InsMediaInfo>()
        // JSONObject throws on text that is not a JSON object; only missing keys are tolerated.
        val data = JSONObject(content).optJSONObject("data")
        val user = data?.optJSONObject("user")
        val edge_highlight_reels = user?.optJSONObject("edge_highlight_reels")
        val edges = edge_highlight_reels?.optJSONArray("edges")
        if (edges == null || edges.length() == 0) {
            return list
        } else {
            val count = edges.length()
            for (i in 0 until count) {
                val edge = edges.optJSONObject(i)
                val node = edge?.optJSONObject("node")
                val id = node?.optString("id")
                // Nodes with a missing or empty id are skipped, so the list can be shorter than
                // edges.
                val info = if (!id.isNullOrEmpty()) {
                    val owner = node!!.optJSONObject("owner")
                    val username = owner?.optString("username")
                    val ownerId = owner?.optString("id")
                    val profilePicUrl = owner?.optString("profile_pic_url")
                    val info = InsMediaInfo()
                    info.name = id
                    info.url = node.optJSONObject("cover_media_cropped_thumbnail")?.optString("url")
                    info.id = node.optString("title")
                    info
                } else {
                    null
                }
                if (info != null) {
                    list.add(info)
                }
            }
        }
        return list
    }
}
