/*
 * Keeps the main activity and drawer binding, wires the drawer content's close and item-click
 * callbacks when constructed, and holds one confirm dialog so it can be dismissed later.
 */
package app.main

import app.dialog2.ConfirmDialog
import app.databinding.DrawerBinding
import selnevia.instagram.video.downloader.photo.view.activity.MainActivity

class DrawerController(
    val mainActivity: MainActivity,
    val binding: DrawerBinding,
) {
    var dialog: ConfirmDialog? = null

    init {
        binding.leftDrawerContent.onCloseListener = CloseDrawerAction(this)
        binding.leftDrawerContent.setOnItemClickListener(DrawerMenuListener(this))
    }

    fun dismissDialog() {
        dialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

}
