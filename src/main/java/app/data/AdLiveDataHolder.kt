/*
 * Holds observable LiveData slots, shared across the whole process, for menu ad data and a list of
 * banner ads.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import selnevia.instagram.video.downloader.photo.data.BannerAdBean
import selnevia.instagram.video.downloader.photo.data.MenuAdBean

object AdLiveDataHolder {
    val menuAds = MutableLiveData<MenuAdBean>()
    val bannerAds = MutableLiveData<List<BannerAdBean>>()
}
