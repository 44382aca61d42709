/*
 * Parses a JSON body and converts the first element of its "items" array with MediaInfoParser.
 * Invalid JSON throws from JSONObject. A missing or empty array, or a first item that
 * MediaInfoParser cannot convert, throws InsParseException(3304).
 */
package app.ins.parser

import app.ins.model.InsPostData
import com.synerix.android.ump.ins.parser.InsParseException
import org.json.JSONObject

object ItemsJsonParser : (String) -> InsPostData {

    override fun invoke(content: String): InsPostData {
        val itemsJson = JSONObject(content)
        val jsonArray = itemsJson.optJSONArray("items")
        if (jsonArray != null) {
            if (jsonArray.length() > 0) {
                val jsonObject = jsonArray.get(0) as JSONObject
                val postData = MediaInfoParser.parseMediaItem(jsonObject)

                if (postData != null) return postData
            }
        }
        throw InsParseException(3304)
    }
}
