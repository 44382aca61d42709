package media.download

import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import java.io.File

internal object SaveDirectory {

    /**
     * Mutable and shared: changing it moves both directories built here and the MediaStore
     * relative paths built in MediaStoreWriter.
     */
    var FOLDER_NAME = "InSaver"

    @JvmStatic
    fun getSaveDirectory(context: Context): File? {
        // Checks if external storage is available for read and write.
        val externalStorageAvailable = Environment.MEDIA_MOUNTED ==
                Environment.getExternalStorageState() ||
                !Environment.isExternalStorageRemovable()

        // Check if the app has been granted permission to write to external storage.
        val externalStorageHasPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        // The directory to save files.
        var mp4Directory: File? = null

        // If there is external storage and permission has been granted
        // then continue with creation of a directory
        if (externalStorageAvailable && externalStorageHasPermission) {

            // Root of the device's primary external storage.
            val mediaStorage = Environment.getExternalStorageDirectory()

            // The first choice is FOLDER_NAME under the external storage root, used only with
            // write permission. A failed mkdirs clears the choice so the cache fallback below
            // takes over.
            if (mediaStorage != null) {

                // Create the app folder under the external storage root
                mp4Directory = File(mediaStorage, FOLDER_NAME)

                // Checks if directory already exists. If this isn't true then
                // an attempt is made to create the directory
                if (!mp4Directory.exists()) {
                    // If the directory cannot be created, fall back to the cache directory below
                    if (!mp4Directory.mkdirs()) {
                        mp4Directory = null
                    }
                }
            }
        }

        // If the directory could not be created, store in a directory under
        // the application's cache directory in the external storage.
        if (mp4Directory == null) {
            // Creates File object referencing a new directory on the device's external cache
            mp4Directory = File(
                if (!context.externalCacheDir?.absolutePath.isNullOrEmpty()) {
                    context.externalCacheDir
                } else {
                    File("${Environment.getExternalStorageDirectory().path}/Android/data/${context.packageName}/cache/")
                }, FOLDER_NAME)
            if (!mp4Directory.exists()) {
                // The mkdirs result is ignored, so the returned directory may not exist. This path
                // never leaves the result null, so the function never returns null.
                mp4Directory.mkdirs()
            }
        }
        return mp4Directory
    }
}
