/*
 * Flattens the sectional_items array of a grid response into an ordered list of posts, marking
 * which ones take the large two-cell slot. For each section, the large media comes from the first
 * clip of one_by_two_item and the small ones from fill_items. Each is parsed by
 * MediaInfoParser.parseMediaItem, and null results are left out. Order depends on layout_type:
 * with fills A and B, a left layout gives [Big, A, B], while one_by_two_right gives [A, Big, B].
 */
package app.ins.parser

import app.ins.model.InsPostData
import org.json.JSONObject

object SectionalItemsParser : (String) -> ArrayList<InsPostData> {
    override fun invoke(content: String): ArrayList<InsPostData> {
        // A missing sectional_items array gives a count of 0 and an empty list, but malformed JSON
        // throws.
        val sectionalArray = JSONObject(content).optJSONArray("sectional_items")
        val sectionalCount = sectionalArray?.length() ?: 0
        val list = ArrayList<InsPostData>()
        for (idx in 0 until sectionalCount) {
            val sectionItem = sectionalArray?.optJSONObject(idx) ?: continue
            val layoutContent = sectionItem.optJSONObject("layout_content") ?: continue
            val layoutType = sectionItem.optString("layout_type")
            var twoSpaceMedia: JSONObject? = null
            val isTwoByRight = layoutType == "one_by_two_right"
            val twoByTwo = layoutContent.optJSONObject("one_by_two_item")
            if (twoByTwo != null) {
                val clips = twoByTwo.optJSONObject("clips")
                if (clips != null) {
                    val clipItems = clips.optJSONArray("items")
                    if (clipItems != null) {
                        twoSpaceMedia = clipItems.optJSONObject(0)?.optJSONObject("media")
                    }
                }
            }
            // Any layout other than one_by_two_right puts the large item before all fill items.
            if (!isTwoByRight && twoSpaceMedia != null) {
                val insPost = MediaInfoParser.parseMediaItem(twoSpaceMedia)
                if (insPost != null) {
                    insPost.isUseTwoSpace = true
                    list.add(insPost)
                }
            }
            val fillItems = layoutContent.optJSONArray("fill_items")
            if (fillItems != null) {
                // If fill_items is missing or empty in a right layout, this loop never reaches
                // index 0, so the large item is not emitted.
                for (mIdx in 0 until fillItems.length()) {
                    val mInfo = fillItems.optJSONObject(mIdx)
                    val mediaJson = mInfo?.optJSONObject("media")
                    if (mediaJson != null) {
                        val insPost = MediaInfoParser.parseMediaItem(mediaJson)
                        if (insPost != null) {
                            insPost.isUseTwoSpace = false
                            list.add(insPost)
                        }
                    }
                    // In right-aligned layouts the large item follows the first fill item.
                    if (isTwoByRight && mIdx == 0 && twoSpaceMedia != null) {
                        val insPost = MediaInfoParser.parseMediaItem(twoSpaceMedia)
                        if (insPost != null) {
                            insPost.isUseTwoSpace = true
                            list.add(insPost)
                        }
                    }
                }
            }
        }
        return list
    }
}
