/*
 * Creates a DrawerCtaAdapter holding the drawer layout's current setting list each time it is
 * invoked.
 */
package app.drawer

import selnevia.instagram.video.downloader.photo.view.drawer.LeftDrawerLayout2

class DrawerAdapterFactory(private val layout: LeftDrawerLayout2) : Function0<DrawerCtaAdapter> {
    override fun invoke(): DrawerCtaAdapter = DrawerCtaAdapter(layout.getList())
}
