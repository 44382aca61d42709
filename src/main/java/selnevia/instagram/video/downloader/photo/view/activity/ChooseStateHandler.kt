/*
 * Saves the storage choice that a folder dialog reports, and refreshes the settings label after
 * every choice, including after a tree-access request is launched.
 */
package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Intent
import app.dialog2.FolderSelectListener
import storage.StorageHelper

class ChooseStateHandler(private val settingsActivity: SettingsActivity) : FolderSelectListener {
    override fun onFolderSelected(chooseState: String) {
        if (chooseState == "sdcard") {
            // The saved root path is asserted non-null, so a missing path throws here. When write
            // access is lacking, nothing is saved yet and a tree-access request is launched
            // instead.
            if (StorageHelper.lacksWriteAccess(
                    settingsActivity,
                    StorageHelper.getSavedRootPath()!!
                )
            ) {
                val intent: Intent = StorageHelper.createTreeAccessIntent(settingsActivity)
                settingsActivity.folderLauncher.launch(intent, null)
            } else {
                StorageHelper.saveUserChoice("sdcard")
            }
        } else if (chooseState == "PHONE") {
            StorageHelper.saveUserChoice("PHONE")
        } else {
            // Any value other than the two known strings saves null.
            StorageHelper.saveUserChoice(null)
        }
        settingsActivity.updateStorageLabel()
    }
}
