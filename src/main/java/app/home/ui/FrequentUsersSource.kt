/*
 * Supplies PersonalActivity's items: the tapped user first, then each profile from
 * InterstitialAds.downloadListLiveData whose userName differs from it. A null LiveData value
 * leaves just the tapped user.
 */
package app.home.ui

import app.download.list.InterstitialAds
import app.ins.model.InsUserProfile
import app.media.select.PersonalItemsSource
import personal.PersonalBean

class FrequentUsersSource(
    val user: InsUserProfile,
) : PersonalItemsSource() {
    override fun loadItems(): List<PersonalBean> {
        val list = ArrayList<PersonalBean>()
        val first = fromUserProfile(user)
        list.add(first)
        (InterstitialAds.downloadListLiveData
        .value as ArrayList<InsUserProfile>?)?.forEach {
            if (it.userName != first.userName) {
                list.add(fromUserProfile(it))
            }
        }
        return list
    }
}
