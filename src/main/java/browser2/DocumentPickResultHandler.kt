/*
 * Handles the result of a system document picker. When a URI comes back, it takes persistent read
 * and write access to it, saves "sdcard" as the storage choice and stores the URI string in
 * "common_sp". A missing intent or URI only writes a log line.
 */
package browser2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2
import storage.StorageHelper

class DocumentPickResultHandler(private val fragment: InstagramHomeFragment)
:
        androidx.activity.result.ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val resultData = result.data

        if (resultData == null || resultData.data == null) {
            Logger2.log(SystemDocLauncherLog1(fragment))
            return
        }

        val sdPath = resultData.data!!
        val takeFlags = resultData.flags

        // Any exception, such as requireContext on a detached fragment or a refused permission
        // grant, goes to Crashlytics, and later steps are skipped; a null activity skips only the
        // grant.
        runCatching {

            fragment.activity?.contentResolver?.takePersistableUriPermission(
                sdPath,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )

            StorageHelper.saveUserChoice("sdcard")
            fragment.requireContext().getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .edit()
                .putString("local_external_sd_writable_uri", sdPath.toString())
                .apply()
            Logger2.log(SystemDocLauncherLog2(fragment))

        }.onFailure {
            FirebaseCrashlytics.getInstance().recordException(it)
        }

    }
}
