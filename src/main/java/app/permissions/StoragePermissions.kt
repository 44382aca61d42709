package app.permissions

import android.Manifest

/**
 * Write and read access to external storage, kept together in one array.
 */
val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
)
