/*
 * Reads a user's profile picture URL, username and full name from a page that embeds the
 * XIGSharedData block. It applies regexes to the escaped JSON text instead of parsing it as JSON.
 */
package app.ins.parser

import app.ins.model.InsUserProfile
import network2.RegexUtil
import logging.Logger2
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern

object SharedDataParser {

    fun parseSharedData(content: String): InsUserProfile? {
        Logger2.log(ParseFirstPageMessage(content))
        // The "raw" value is JSON escaped inside a string. Turning \" back into " lets the field
        // patterns below match plain quoted keys.
        val sharedData = RegexUtil.extractGroup("XIGSharedData\",\\[\\],\\{\"raw\":(.*),\"native\":", content, 1)?.replace("\\\"", "\"")
        if (sharedData.isNullOrEmpty()) {
            return null
        }
        // Each field is the first lazy match up to the next quote; an absent field stays null.
        val userProImageString = RegexUtil.extractGroup("profile_pic_url_hd\":\"(.*?)\",", sharedData, 1)
        val userNameString = RegexUtil.extractGroup("username\":\"(.*?)\"", sharedData, 1)
        val fullNameString = RegexUtil.extractGroup("full_name\":\"(.*?)\"", sharedData, 1)

        val userProfile = InsUserProfile()
        val decodeUserProImage =
            try {
                // The URL is URL-decoded, then the escaped slash "\/" and the escaped ampersand
                // sequence are turned back into "/" and "&".
                val decodeChars = userProImageString?.let { URLDecoder.decode(it, "UTF-8") }
                    ?.replace(Pattern.compile("\\\\/").toRegex(), "/")
                    ?.replace("\\\\u0026", "&")
                decodeChars
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }

        // A profile is returned even if every field is null; null is returned only when the shared
        // data block is missing.
        userProfile.profilePicUrl = decodeUserProImage
        userProfile.userName = userNameString
        userProfile.fullName = fullNameString
        Logger2.log(UserProfileMessage(userProfile))
        return userProfile
    }
}
