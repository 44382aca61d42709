/*
 * Base class for sources of PersonalBean lists. getItems loads once through loadItems and then
 * serves the cached list. Two helpers map a profile or a media record to a PersonalBean.
 */
package app.media.select

import app.data2.MediaInfo
import app.ins.model.InsUserProfile
import personal.PersonalBean

abstract class PersonalItemsSource {
    var cachedItems: List<PersonalBean>? = null

    abstract fun loadItems(): List<PersonalBean>

    fun getItems(): List<PersonalBean> {
        // Setting cachedItems back to null makes the next call load again.
        val items = this.cachedItems ?: loadItems()
        this.cachedItems = items
        return items
    }

    fun fromUserProfile(profile: InsUserProfile): PersonalBean {
        return PersonalBean(
            profile.userName,
            profile.ownerId,
            profile.profilePicUrl
        )
    }

    fun fromMediaInfo(mediaInfo: MediaInfo): PersonalBean {
        return PersonalBean(
            mediaInfo.username,
            mediaInfo.userId,
            mediaInfo.profilePicUrl
        )
    }
}
