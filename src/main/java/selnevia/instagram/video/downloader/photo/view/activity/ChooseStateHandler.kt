package selnevia.instagram.video.downloader.photo.view.activity

import android.content.Intent
import app.dialog2.FolderSelectListener
import storage.StorageHelper

class ChooseStateHandler(private val settingsActivity: SettingsActivity) : FolderSelectListener {
    /**
     * Choosing sdcard without access to the saved folder opens the system picker instead of saving
     * the choice. Any value other than sdcard or PHONE clears the choice.
     */
    override fun onFolderSelected(chooseState: String) {
        if (chooseState == "sdcard") {
            if (!StorageHelper.hasAccess(
                    settingsActivity,
                    StorageHelper.getSavedFolder()!!
                )
            ) {
                val intent: Intent = StorageHelper.createPickIntent(settingsActivity)
                settingsActivity.systemDocumentLauncher.launch(intent, null)
            } else {
                StorageHelper.saveChooseState("sdcard")
            }
        } else if (chooseState == "PHONE") {
            StorageHelper.saveChooseState("PHONE")
        } else {
            StorageHelper.saveChooseState(null)
        }
        // Runs in every branch, including while the picker is still open.
        settingsActivity.updateStorageLabel()
    }
}
