/*
 * Applies the storage location picked in the folder dialog. "sdcard" is saved only when write
 * access to the saved root path already exists; otherwise the system tree picker is launched and
 * nothing is saved yet. "PHONE" is saved directly, and any other value clears the choice.
 */
package browser2

import storage.StorageHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2
import app.dialog2.FolderSelectListener

class StorageChoiceHandler(private val fragment: InstagramHomeFragment) : FolderSelectListener {
    override fun onFolderSelected(chooseState: String) {
        when (chooseState) {
            "sdcard" -> {
                val context = fragment.requireContext()
                // The !! throws when no saved root path exists.
                if (StorageHelper.lacksWriteAccess(context, StorageHelper.getSavedRootPath()!!)) {
                    val intent = StorageHelper.createTreeAccessIntent(fragment.requireActivity())
                    // A launch failure is only recorded to Crashlytics, so the saved choice stays
                    // as it was.
                    runCatching {
                        fragment.systemDocumentResultLauncher.launch(intent, null)
                    }.onFailure {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                } else {
                    StorageHelper.saveUserChoice("sdcard")
                    Logger2.log {
                        "${fragment.logTag}:: onFolderChange: " + "1"
                    }
                }
            }

            "PHONE" -> {
                StorageHelper.saveUserChoice("PHONE")
                Logger2.log {
                    "${fragment.logTag}:: onFolderChange: " + "2"
                }
            }

            else -> {
                // Any unexpected string also stores null.
                StorageHelper.saveUserChoice(null)
            }
        }
    }
}
