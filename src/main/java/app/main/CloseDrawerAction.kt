/*
 * Closes the start-side drawer of the controller's layout each time the drawer content calls it
 * back.
 */
package app.main

import androidx.core.view.GravityCompat

internal class CloseDrawerAction(private val controller: DrawerController) : () -> Unit {
    override fun invoke() {
        controller.binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
