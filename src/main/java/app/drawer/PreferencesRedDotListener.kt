/*
 * Sets the red dot flag of the preferences row, which is stored on the shared
 * SettingItem.PREFERENCES entry, and refreshes the drawer list only when that value actually
 * changes.
 */
package app.drawer

import logging.Logger2
import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2
import selnevia.instagram.video.downloader.photo.view.drawer.SettingItem

class PreferencesRedDotListener(private val layout: LeftDrawerLayout2) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        Logger2.d { "topicsRedDotListener: isShow: $isShow" }
        if (isShow != SettingItem.PREFERENCES.enabled) {
            SettingItem.PREFERENCES.enabled = isShow
            layout.settingAdapter.notifyDataSetChanged()
        }
    }
}
