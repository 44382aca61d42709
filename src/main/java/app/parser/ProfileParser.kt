/*
 * Builds the address of a tag page or a profile page, requests it through
 * AppSupport.executeRequest and parses the returned HTML into an InsPostBundle. The text of
 * baseOnPost picks the address when present, and it is the same field this parser fills with the
 * next-page URL. Tag pages are handed to v_2.j. Profile pages are parsed here into posts, an owner
 * profile merged through InsUserProfileCache, and the next-page text.
 */
package app.parser

import android.net.Uri
import app.ins.model.InsPostBundle
import app.ins.model.InsUserProfile
import app.ins.model.InsUserProfileCache
import network2.ApiRequests
import network2.ParseResult2 as ParseResult
import app.support.AppSupport
import com.android.billingclient.api.v_2
import org.jsoup.Jsoup

object ProfileParser {

    fun fetchProfile(username: String, baseOnPost: InsPostBundle?): ParseResult<InsPostBundle> {
        var sTag: String? = baseOnPost?.text
        // Only the leading slash is removed, so "/tag/x" is appended to the base address as
        // "tag/x".
        if (sTag != null && sTag.startsWith("/")) {
            sTag = sTag.substringAfter("/")
        }
        // An empty text counts as absent, and the profile address for username is used instead.
        val requestTag = !sTag.isNullOrEmpty()
        val uri = if (requestTag) {
            "https://www.picuki.com/" + sTag
        } else {
            "https://www.picuki.com/profile/" + username
        }

        return AppSupport(1).executeRequest(ApiRequests.createRequest(uri, null)) { content: String ->
            if (requestTag) {
                v_2.j(Jsoup.parse(content), baseOnPost)
            } else {
                val doc = Jsoup.parse(content)

                // A missing container and a container with no list items both throw, rather than
                // returning an empty bundle.
                val boxPhotos = doc.getElementsByClass("profile-box-photos").firstOrNull()
                    ?: throw Exception("No profile-box-photos found")

                val lst = boxPhotos.getElementsByTag("li")
                if (lst.isNullOrEmpty()) {
                    throw Exception("No profile-box-photos found")
                }

                val nextUrl = v_2.g(doc)
                val nextUri = nextUrl?.let { Uri.parse(it) }
                // The owner id is the "id" query parameter of the next-page URL, so a URL ending
                // in "?id=123" gives "123". With no next URL, or no such parameter, it stays null.
                val maxId = nextUri?.getQueryParameter("id")

                val profileHeader = doc.getElementsByClass("profile-header").firstOrNull()
                val profileInfo = profileHeader?.getElementsByClass("profile-info")?.firstOrNull()
                val profileAvatar = profileInfo?.getElementsByClass("profile-avatar")?.firstOrNull()
                val profileAvatarSrc = profileAvatar?.getElementsByTag("img")?.attr("src")

                val profileName = profileInfo?.getElementsByClass("profile-name")?.firstOrNull()
                    ?.getElementsByClass("profile-name-top")?.text()?.let {
                        // A leading "@" is removed from the displayed handle. A missing name
                        // element leaves the user name null.
                        if (it.startsWith("@")) it.substring(1) else it
                    }
                val fullName = profileInfo?.getElementsByClass("profile-name")?.firstOrNull()
                    ?.getElementsByClass("profile-name-bottom")?.text()

                val user = InsUserProfile().also {
                    it.userName = profileName
                    it.fullName = fullName
                    it.ownerId = maxId
                    it.profilePicUrl = profileAvatarSrc
                }

                InsPostBundle().also {
                    it.items = parsePosts(lst)
                    it.owner = InsUserProfileCache.mergeUserProfile(user)
                    it.text = nextUrl
                }
            }
        }
    }
}
