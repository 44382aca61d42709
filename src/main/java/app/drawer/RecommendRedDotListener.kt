/*
 * Sets the red dot flag stored on the shared SettingItem.RECOMMEND_FRIEND entry, and redraws the
 * whole drawer list only when the value differs, so repeated identical calls cost nothing.
 */
package app.drawer

import logging.Logger2
import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2
import selnevia.instagram.video.downloader.photo.view.drawer.SettingItem

class RecommendRedDotListener(private val layout: LeftDrawerLayout2) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        Logger2.d { "recommendRedDotListener: isShow: $isShow" }
        if (isShow != SettingItem.RECOMMEND_FRIEND.enabled) {
            SettingItem.RECOMMEND_FRIEND.enabled = isShow
            layout.settingAdapter.notifyDataSetChanged()
        }
    }
}
