package app.main

import android.content.DialogInterface
import androidx.core.view.GravityCompat
import app.account.AccountManager

/**
 * The drawer's logout confirmation buttons: kind 0 cancels; kind 1 logs the current account out,
 * refreshes the drawer list and closes the drawer.
 */
internal class LogoutListener(private val controller: DrawerController, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 1) {
            AccountManager.logout()
            controller.binding.leftDrawerContent.refreshList()
            controller.binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }
}
