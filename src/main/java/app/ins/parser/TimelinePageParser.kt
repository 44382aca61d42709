/*
 * Parses one page of a user's timeline GraphQL response into a new InsPostBundle. It reuses the
 * owner held by the given bundle, or builds one from the user object, and merges it into
 * InsUserProfileCache. It then sets the next cursor and hands the timeline media object to
 * TimelineLoader to fill in the posts.
 */
package app.ins.parser

import app.ins.model.InsPostBundle
import app.ins.model.InsUserProfile
import app.ins.model.InsUserProfileCache
import org.json.JSONObject

class TimelinePageParser(
    private val result: InsPostBundle
) : (String) -> InsPostBundle {
    override fun invoke(content: String): InsPostBundle {
        val timelineLoader = TimelineLoader
        val json = JSONObject(content)
        val data = json.optJSONObject("data")
        val user = data?.optJSONObject("user")
        val timeline = user?.optJSONObject("edge_owner_to_timeline_media")
        val pageInfo = timeline?.optJSONObject("page_info")
        val ownerProfile = result.owner ?: InsUserProfile().apply {
            fullName = user?.optString("full_name")
            userName = user?.optString("username")
            ownerId = user?.optString("id")
            profilePicUrl = user?.optString("profile_pic_url")
            isPrivate = user?.optBoolean("is_private") ?: false
        }
        InsUserProfileCache.mergeUserProfile(ownerProfile)
        val insPostBundle = InsPostBundle().apply {
            this.owner = ownerProfile
            // has_next_page defaults to true, so only an explicit false clears the cursor. A
            // missing page_info also gives null.
            this.text = if (pageInfo?.optBoolean("has_next_page", true) == false) null else pageInfo?.optString("end_cursor")
        }
        timeline?.let {
            timelineLoader.parseTimelinePage(it, insPostBundle)
        }
        return insPostBundle
    }
}
