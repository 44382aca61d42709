package app.policy

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permissions.StoragePermissions

/**
 * Buttons of the storage permission screen: 0 (negative) closes it with RESULT_CANCELED, 1
 * (positive) asks for the storage permissions with request code 1, or finishes with RESULT_OK when
 * nothing is missing (from Android 10 on none is needed).
 */
class StoragePermissionClickListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
            return
        }
        val granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                StoragePermissions.STORAGE_PERMISSIONS.none { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (granted) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            ActivityCompat.requestPermissions(activity, StoragePermissions.STORAGE_PERMISSIONS, 1)
        }
    }
}
