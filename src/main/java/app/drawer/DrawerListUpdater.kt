/*
 * Rebuilds the drawer adapter's rows from the layout's current list and redraws them all; the
 * Boolean argument is only logged.
 */
package app.drawer

import logging.Logger2
import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2

class DrawerListUpdater(private val layout: LeftDrawerLayout2) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        Logger2.d { "dataValidListener: isShow: $isShow" }
        val adapter = layout.settingAdapter
        val list = layout.getList()
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
