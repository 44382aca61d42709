/*
 * Turns a JSON response body into an InsPostList by flattening the grid sections in
 * "sectional_items" into one ordered media list. Each section may hold one large "one_by_two_item"
 * and a row of "fill_items". Every media object goes through MediaInfoParser.parseMediaItem, and
 * isUseTwoSpace marks whether it is the large tile. The section's layout_type decides where the
 * large tile lands in the output order. The rank_token from the body travels with the list, and
 * start and success are logged around the parse.
 */
package app.ins.parser

import app.ins.model.InsPostData
import app.ins.model.InsPostList
import logging.Logger2
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

object SectionalItemsParser2 : Lambda<Any?>(1), (String) -> Any? {

    override fun invoke(content: String): Any? {
        Logger2.instance.log(ParseStartMessage)

        // Invalid JSON makes the JSONObject constructor throw a JSONException, which leaves this
        // method before the success log.
        val jsonObject = JSONObject(content)
        val sectionalItems = jsonObject.optJSONArray("sectional_items")
        // optString gives an empty string when rank_token is missing.
        val rankToken = jsonObject.optString("rank_token")

        // A missing sectional_items array gives length 0, so the loop never runs, the !! below is
        // never reached and an empty list is returned.
        val length = sectionalItems?.length() ?: 0
        val medias = java.util.ArrayList<InsPostData>()

        for (i in 0 until length) {
            val sectionalItem = sectionalItems!!.optJSONObject(i)
            if (sectionalItem != null) {
                val layoutContent = sectionalItem.optJSONObject("layout_content")
                val layoutType = sectionalItem.optString("layout_type")
                // Only the exact value "one_by_two_right" moves the large tile; any other or
                // missing layout_type puts it first in the section.
                val isOneByTwoRight = "one_by_two_right" == layoutType

                if (layoutContent != null) {
                    val oneByTwoItem = layoutContent.optJSONObject("one_by_two_item")
                    var oneByTwoMedia: JSONObject? = null
                    if (oneByTwoItem != null) {
                        oneByTwoMedia = oneByTwoItem.optJSONObject("media")
                        // For other layouts the large tile is added before any fill item; for the
                        // right layout only its JSON is kept here, and it is parsed inside the
                        // fill loop.
                        if (!isOneByTwoRight && oneByTwoMedia != null) {
                            val oneByTwoVideo = MediaInfoParser.parseMediaItem(oneByTwoMedia)
                            if (oneByTwoVideo != null) {
                                oneByTwoVideo.isUseTwoSpace = true
                                medias.add(oneByTwoVideo)
                            }
                        }
                    }

                    val fillItems = layoutContent.optJSONArray("fill_items")
                    if (fillItems != null) {
                        val fillItemsLength = fillItems.length()
                        for (fillItemIndex in 0 until fillItemsLength) {
                            val jObj = fillItems.optJSONObject(fillItemIndex)
                            var media: JSONObject? = null
                            if (jObj != null) {
                                media = jObj.optJSONObject("media")
                            }
                            // Entries that are not objects, have no "media", or give null from
                            // parseMediaItem are skipped, and the order of the rest is kept.
                            if (media != null) {
                                val video = MediaInfoParser.parseMediaItem(media)
                                if (video != null) {
                                    video.isUseTwoSpace = false
                                    medias.add(video)
                                }
                            }
                            // with a right-aligned layout the large item follows the first fill item
                            if (isOneByTwoRight && fillItemIndex == 0) {
                                // Example: fill items A and B with one_by_two_right give A, large,
                                // B; other layouts give large, A, B. If fill_items is missing or
                                // empty, a right-layout large tile is never added.
                                if (oneByTwoMedia != null) {
                                    val oneByTwoVideo = MediaInfoParser.parseMediaItem(oneByTwoMedia)
                                    if (oneByTwoVideo != null) {
                                        oneByTwoVideo.isUseTwoSpace = true
                                        medias.add(oneByTwoVideo)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        Logger2.instance.log(ParseSuccessMessage(medias))
        return InsPostList(rankToken, medias)
    }
}
