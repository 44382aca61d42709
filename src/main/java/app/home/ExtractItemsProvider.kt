/*
 * Builds a selection list whose first entry comes from the task's media info.
 */
package app.home

import app.download.list.InterstitialAds
import personal.PersonalBean
import app.media.select.PersonalItemsSource
import task.DownloadTask2

class ExtractItemsProvider(private val item: DownloadTask2) : PersonalItemsSource() {

    override fun loadItems(): List<PersonalBean> {
        val items = ArrayList<PersonalBean>()
        val firstItem = fromMediaInfo(item.mediaInfo)
        items.add(firstItem)
        // After it, every profile from downloadListLiveData whose userName differs from the first
        // is added. A null LiveData value leaves one item, and later duplicates stay.
        InterstitialAds.downloadListLiveData.value?.forEach {
            if (it.userName != firstItem.userName) {
                items.add(fromUserProfile(it))
            }
        }
        return items
    }

}
