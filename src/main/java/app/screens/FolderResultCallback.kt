package app.screens

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import selnevia.instagram.video.downloader.photo.view.activity.SettingsActivity
import storage.StorageHelper

/**
 * Result of the system folder picker opened from settings: keeps access to the chosen SD card tree,
 * saves it as the download place and refreshes the folder row. A cancelled pick changes nothing.
 */
class FolderResultCallback(private val activity: SettingsActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data ?: return
        runCatching {
            activity.contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            StorageHelper.saveUserChoice("sdcard")
            activity.getSharedPreferences("common_sp", Context.MODE_PRIVATE).edit()
                .putString("local_external_sd_writable_uri", uri.toString()).apply()
        }
        activity.updateStorageLabel()
    }
}
