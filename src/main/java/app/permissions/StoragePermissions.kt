package app.permissions

import android.Manifest

/**
 * Write and read access to external storage, kept together in one array.
 */
object StoragePermissions {
    @JvmField
    val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    /** The same array under the name MainActivity uses. */
    @JvmField
    val PERMISSIONS = STORAGE_PERMISSIONS
}
