package app.ins.parser

import app.ins.model.InsUserProfile
import app.util.RegexUtil
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern

object SharedDataParser {

    /**
     * Extracts profile fields from the XIGSharedData "raw" payload with regexes instead of JSON
     * parsing. Returns null when that payload is absent or empty. ownerId is never set here.
     */
    fun parseSharedData(content: String): InsUserProfile? {
        hp.a_2.a.a(ParseFirstPageMessage(content))
        // The payload is escaped JSON text, so \" is restored to " before the field regexes run.
        // The greedy group runs to the last ,"native": on the line.
        val sharedData = RegexUtil.firstGroup("XIGSharedData\",\\[\\],\\{\"raw\":(.*),\"native\":", content, 1)?.replace("\\\"", "\"")
        if (sharedData.isNullOrEmpty()) {
            return null
        }
        // Lazy groups stop at the first closing quote; a field that is absent gives null.
        val userProImageString = RegexUtil.firstGroup("profile_pic_url_hd\":\"(.*?)\",", sharedData, 1)
        val userNameString = RegexUtil.firstGroup("username\":\"(.*?)\"", sharedData, 1)
        val fullNameString = RegexUtil.firstGroup("full_name\":\"(.*?)\"", sharedData, 1)

        val userProfile = InsUserProfile()
        val decodeUserProImage =
            try {
                val decodeChars = URLDecoder.decode(userProImageString, "UTF-8")
                    .replace(Pattern.compile("\\\\/").toRegex(), "/")
                    .replace("\\\\u0026", "&")
                decodeChars
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }

        userProfile.profilePicUrl = decodeUserProImage
        userProfile.userName = userNameString
        userProfile.fullName = fullNameString
        hp.a_2.a.a(UserProfileMessage(userProfile))
        return userProfile
    }
}
